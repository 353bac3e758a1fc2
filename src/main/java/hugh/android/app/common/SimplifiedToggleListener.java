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
	private final ToggleButton tb;
	private final TextView tv2;

	SimplifiedToggleListener(SetActivity activity,ToggleButton tb,TextView tv2) {
		this.activity = activity;
		this.tb=tb;
		this.tv2=tv2;
	}

	@Override
	public final void onClick(View v) {
		// Checked sets traditional and converts the preview with toTraditional. Unchecked clears it
		// and converts with toSimplified.
		if (tb.isChecked()) {
			AppSettings.traditional = true;
			tv2.setText(ChineseConverter.toTraditional(tv2
					.getText().toString()));
		} else {
			AppSettings.traditional = false;
			tv2.setText(ChineseConverter.toSimplified(tv2
					.getText().toString()));
			tb.setChecked(false);
		}
	}
}
