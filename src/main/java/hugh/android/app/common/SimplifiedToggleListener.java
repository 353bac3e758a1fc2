package hugh.android.app.common;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Switches AppSettings.nightMode and converts the preview text to match it.
 */
final class SimplifiedToggleListener implements
		View.OnClickListener {
	final SetActivity activity;
	private final ToggleButton tb;
	private final TextView tv2;

	SimplifiedToggleListener(SetActivity activity,ToggleButton tb,TextView tv2) {
		this.activity = activity;
		this.tb=tb;
		this.tv2=tv2;
	}

	@Override
	public final void onClick(View v) {
		// Checked sets nightMode and converts the preview with toSimplified. Unchecked clears it
		// and converts with toTraditional.
		if (tb.isChecked()) {
			AppSettings.nightMode = true;
			tv2.setText(ChineseConverter.toSimplified(tv2
					.getText().toString()));
		} else {
			AppSettings.nightMode = false;
			tv2.setText(ChineseConverter.toTraditional(tv2
					.getText().toString()));
			tb.setChecked(false);
		}
	}
}
