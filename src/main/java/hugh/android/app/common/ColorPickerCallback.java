/*
 * Receives each colour picked in the picker dialog, stores it in the shared static
 * SetActivity.fontColor and recolours the preview text at once.
 */
package hugh.android.app.common;

import android.widget.TextView;

final class ColorPickerCallback implements ColorCallback {
	final ColorPickerClickListener parent;
	private final TextView sampleText;
	
	ColorPickerCallback(ColorPickerClickListener parent,TextView sampleText) {
		this.parent = parent;
		this.sampleText=sampleText;
	}
	@Override
	public final void onColorChanged(int color) {
		SetActivity.fontColor = color;
		sampleText.setTextColor(SetActivity.fontColor);
	}
}
