package hugh.android.app.common;

import android.widget.SeekBar;
import android.widget.TextView;

import hugh.android.app.shige.R;

/**
 * Updates the stored font size and the preview while the seek bar moves.
 */
final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SetActivity activity;
	private final TextView tv2;
	private final TextView tv3;
	FontSizeSeekListener(SetActivity activity,TextView tv2,TextView tv3){
		this.activity=activity;
		this.tv2=tv2;
		this.tv3=tv3;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is an offset from the minimum size. For example, if minFontSize were 10,
		// progress 8 would give 18.
		SetActivity.fontSize = AppSettings.minFontSize + progress;
		tv2.setTextSize(SetActivity.fontSize);
		tv3.setText(activity.context.getString(R.string.font_size)+"["
				+ SetActivity.fontSize + "]");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
