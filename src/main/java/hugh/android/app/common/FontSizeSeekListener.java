/*
 * Maps seek bar progress onto the shared static SetActivity.fontSize and shows the result live in
 * both the preview text and the size label; touch start and stop are ignored.
 */
package hugh.android.app.common;

import android.widget.SeekBar;
import android.widget.TextView;

import hugh.android.app.shige.R;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SetActivity activity;
	private final TextView sampleText;
	private final TextView fontSizeText;
	FontSizeSeekListener(SetActivity activity,TextView sampleText,TextView fontSizeText){
		this.activity=activity;
		this.sampleText=sampleText;
		this.fontSizeText=fontSizeText;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is an offset from AppSettings.minFontSize; for example a minimum of 12 and
		// progress 6 give size 18, shown in the label as the name followed by [18].
		SetActivity.fontSize = AppSettings.minFontSize + progress;
		sampleText.setTextSize(SetActivity.fontSize);
		fontSizeText.setText(activity.context.getString(R.string.font_size)+"["
				+ SetActivity.fontSize + "]");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
