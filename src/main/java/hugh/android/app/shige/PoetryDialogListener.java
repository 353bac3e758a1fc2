/*
 * Dialog button listener bound to a PoetryActivity; its click handler takes no action for any
 * button.
 */
package hugh.android.app.shige;

import android.content.DialogInterface;

final class PoetryDialogListener implements DialogInterface.OnClickListener {

    final PoetryActivity activity;

    PoetryDialogListener(final PoetryActivity poetryActivity) {
        super();
        this.activity = poetryActivity;

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
