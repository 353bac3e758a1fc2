package hugh.android.app.shige;

import android.content.DialogInterface;

/**
 * 取消选择: cancelling the dialog, which has no room for a fourth button, leaves selection mode.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
    final AuthorActivity activity;

    CancelListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.activity.contentView.exitSelectionMode();
    }
}
