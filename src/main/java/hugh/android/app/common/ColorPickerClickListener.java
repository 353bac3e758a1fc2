package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;

/**
 * Opens a colour picker that starts from the current font colour.
 */
final class ColorPickerClickListener implements
		View.OnClickListener {
	final SetActivity activity;
	private final TextView tv2;
	
	ColorPickerClickListener(SetActivity activity,TextView tv2) {
		this.activity = activity;
		this.tv2=tv2;
	}

	@Override
	public final void onClick(View v) {
		ColorPickerCallback ccb = new ColorPickerCallback(
				ColorPickerClickListener.this,tv2);
		new ColorPickerDialog(activity.context, ccb, SetActivity.fontColor)
				.show();
	}
}
