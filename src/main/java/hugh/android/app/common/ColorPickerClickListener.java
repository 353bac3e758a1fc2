/*
 * On each click, opens a new ColorPickerDialog seeded with the current SetActivity.fontColor;
 * picked colours come back through a ColorPickerCallback that updates that shared value and the
 * preview text.
 */
package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;

final class ColorPickerClickListener implements
		View.OnClickListener {
	final SetActivity activity;
	private final TextView sampleText;
	
	ColorPickerClickListener(SetActivity activity,TextView sampleText) {
		this.activity = activity;
		this.sampleText=sampleText;
	}

	@Override
	public final void onClick(View v) {
		ColorPickerCallback ccb = new ColorPickerCallback(
				ColorPickerClickListener.this,sampleText);
		new ColorPickerDialog(activity.context, ccb, SetActivity.fontColor)
				.show();
	}
}
