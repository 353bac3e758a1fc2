/*
 * Click listener that keeps the AuthorActivity it was built with and finishes that activity on any
 * click, closing the screen.
 */
package hugh.android.app.shige;

import android.view.View;

/**
 * Tapping the title closes the entry screen.
 */
final class AuthorCloseListener implements View.OnClickListener {
    final AuthorActivity activity;

    AuthorCloseListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
