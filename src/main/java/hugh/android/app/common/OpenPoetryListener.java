/*
 * Opens the selected poem in PoetryActivity and closes the dialog without setting a result.
 */
package hugh.android.app.common;

import android.view.View;

final class OpenPoetryListener implements View.OnClickListener {

	final CustomDialogActivity activity;

	OpenPoetryListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openPoetry(CustomDialogActivity.poetryId);
		activity.finish();
	}

}
