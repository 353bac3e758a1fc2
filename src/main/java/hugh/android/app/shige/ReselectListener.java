/*
 * Dialog button listener that removes the selection from the AuthorActivity's text, so a new range
 * can be chosen.
 */
package hugh.android.app.shige;

import android.content.DialogInterface;
import android.text.Selection;

/**
 * 重新选择: clears the selection and stays in selection mode.
 */
final class ReselectListener implements DialogInterface.OnClickListener {
    final AuthorActivity activity;

    ReselectListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only the selection spans on the text are removed; the text itself is unchanged.
        Selection.removeSelection(this.activity.contentView.getText());
    }
}
