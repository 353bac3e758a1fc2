/*
 * Closes the favorite dialog with RESULT_CANCELED, so the caller can tell a cancel from the
 * RESULT_FIRST_USER result that the delete and clear actions return.
 */
package hugh.android.app.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	final CustomDialogActivity activity;

	CancelDialogListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}

}
