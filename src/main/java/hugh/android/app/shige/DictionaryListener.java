/*
 * Dialog button listener that hands the text captured from the AuthorActivity's selection to
 * DialogUtils.openDictionary.
 */
package hugh.android.app.shige;

import android.content.DialogInterface;

import hugh.android.app.common.DialogUtils;

/**
 * 查字典: looks the selected text up in the dictionary app.
 */
final class DictionaryListener implements DialogInterface.OnClickListener {
    final AuthorActivity activity;

    DictionaryListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // activity.text was set when the finger lifted on the selection, so it may differ from the
        // current selection.
        DialogUtils.openDictionary(this.activity, this.activity.text);
    }
}
