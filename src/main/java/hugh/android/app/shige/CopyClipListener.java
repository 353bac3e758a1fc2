/*
 * Dialog button listener that puts the text the AuthorActivity last captured from a selection on
 * the system clipboard and confirms with a toast.
 */
package hugh.android.app.shige;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import hugh.android.app.common.DialogUtils;

/**
 * 复制: puts the selected text on the clipboard.
 */
final class CopyClipListener implements DialogInterface.OnClickListener {
    final AuthorActivity activity;

    CopyClipListener(final AuthorActivity authorActivity) {
        super();
        this.activity = authorActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Uses the older android.text.ClipboardManager, whose setText takes a CharSequence.
        final ClipboardManager cm = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(this.activity.text);
        DialogUtils.showToast(this.activity, R.string.tip_clipboard_done);
    }
}
