package hugh.android.app.common;

import android.widget.TextView;

/**
 * Stores the chosen colour and applies it to the preview text straight away.
 */
final class ColorPickerCallback implements ColorCallback {
	final ColorPickerClickListener parent;
	private final TextView tv2;
	
	ColorPickerCallback(ColorPickerClickListener parent,TextView tv2) {
		this.parent = parent;
		this.tv2=tv2;
	}
	@Override
	public final void onColorChanged(int color) {
		SetActivity.fontColor = color;
		tv2.setTextColor(SetActivity.fontColor);
	}
}
