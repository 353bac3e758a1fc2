/*
 * Closes the settings screen without copying the pending SetActivity values into AppSettings.
 */
package hugh.android.app.common;

import android.view.View;

final class CloseListener implements View.OnClickListener {

	final SetActivity activity;

	CloseListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
