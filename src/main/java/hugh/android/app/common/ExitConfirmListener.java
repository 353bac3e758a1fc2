/*
 * Exit confirmation handler that closes the shared database first, then ends the whole process.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

import hugh.android.app.shige.DatabaseHelper;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DatabaseHelper.closeDatabase();
		System.exit(0);
	}
}
