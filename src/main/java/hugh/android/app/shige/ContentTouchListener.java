package hugh.android.app.shige;

import android.view.MotionEvent;
import android.view.View;

/**
 * In selection mode, a finger lifted on a selection keeps the selected text and shows the
 * operation dialog.
 */
final class ContentTouchListener implements View.OnTouchListener {
    final AuthorActivity activity;

    ContentTouchListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (this.activity.contentView.isSelectionMode() && event.getAction() == MotionEvent.ACTION_UP) {
            // TxtView sets the selection low to high, so start is never past end.
            final int start = this.activity.contentView.getSelectionStart();
            final int end = this.activity.contentView.getSelectionEnd();
            if (start >= 0 && start < end) {
                this.activity.text = this.activity.contentView.getText().subSequence(start, end).toString();
                this.activity.showDialog(1);
            }
        }
        // False lets TxtView handle the touch as well.
        return false;
    }
}
