package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Switches AppSettings.traditional and converts the preview text to match it.
 */
final class SimplifiedToggleListener implements
		View.OnClickListener {
	final SetActivity activity;
	private final ToggleButton toggle;
	private final TextView sampleText;

	SimplifiedToggleListener(SetActivity activity,ToggleButton toggle,TextView sampleText) {
		this.activity = activity;
		this.toggle=toggle;
		this.sampleText=sampleText;
	}

	@Override
	public final void onClick(View v) {
		// Checked sets traditional and converts the preview with toTraditional. Unchecked clears it
		// and converts with toSimplified.
		if (toggle.isChecked()) {
			AppSettings.traditional = true;
			sampleText.setText(ChineseConverter.toTraditional(sampleText
					.getText().toString()));
		} else {
			AppSettings.traditional = false;
			sampleText.setText(ChineseConverter.toSimplified(sampleText
					.getText().toString()));
			toggle.setChecked(false);
		}
	}
}
