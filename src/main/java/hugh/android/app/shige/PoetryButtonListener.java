/*
 * Opens the dictionary from a poem screen, then disables the owner's text-to-speech button.
 */
package hugh.android.app.shige;

import android.view.View;

final class PoetryButtonListener implements View.OnClickListener {
    final PoetryActivity activity;

    PoetryButtonListener(final PoetryActivity poetryActivity) {
        super();
        this.activity = poetryActivity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.openDictionary();
        this.activity.ttsButton.setEnabled(false);
    }
}
