/*
 * No-op button handler; the dialog still closes on click.
 */
package hugh.android.app.common;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
