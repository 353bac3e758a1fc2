package hugh.android.app.shige;

import android.content.DialogInterface;

/**
 * 取消选择: leaves selection mode.
 */
final class CancelListener implements DialogInterface.OnClickListener {
    final AuthorActivity activity;

    CancelListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.contentView.exitSelectionMode();
    }
}
