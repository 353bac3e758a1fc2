/*
 * Puts the pending font color, size and background back to defaults and refreshes the label,
 * sample, seek bar and layout. Nothing is persisted until SaveSettingsListener runs.
 */
package hugh.android.app.common;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import hugh.android.app.shige.R;

final class ResetSettingsListener implements View.OnClickListener {
	final SetActivity activity;
	private final TextView fontSizeText;
	private final TextView sampleText;
	private final SeekBar fontSizeBar;

	ResetSettingsListener(SetActivity setActivity,
			TextView tvFontSize, TextView tvSample, SeekBar sbFontSize) {
		this.activity = setActivity;
		this.fontSizeText = tvFontSize;
		this.sampleText = tvSample;
		this.fontSizeBar = sbFontSize;
	}

	@Override
	public final void onClick(View view) {
		SetActivity.fontColor = 0xff000000;
		SetActivity.fontSize = 20;
		// The background default comes from the grey color resource, not from AppSettings' initial
		// bgColor.
		SetActivity.bgColor = activity.context.getResources().getColor(R.color.grey);
		fontSizeText.setText(activity.context.getString(
				R.string.font_size)
				+ "[" + SetActivity.fontSize + "]");
		sampleText.setTextSize(SetActivity.fontSize);
		sampleText.setTextColor(SetActivity.fontColor);
		// Progress is offset by minFontSize, as in SetActivity.onCreate, so size 20 with minimum
		// 10 gives progress 10.
		fontSizeBar.setProgress(20
				- AppSettings.minFontSize);
		activity.layout.setBackgroundColor(SetActivity.bgColor);
	}

}
