/*
 * Button handler that dismisses the dialog it was clicked on.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
