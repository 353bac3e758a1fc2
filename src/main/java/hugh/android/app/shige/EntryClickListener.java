package hugh.android.app.shige;

import android.view.View;

/**
 * Opens the poet (TYPE 1) or the format (TYPE 3) of the poem shown.
 */
final class EntryClickListener implements View.OnClickListener {
    final PoetryActivity activity;
    private final int type;
    private final int id;

    EntryClickListener(final PoetryActivity poetryActivity, final int type, final int id) {
        super();
        this.activity = poetryActivity;
        this.type = type;
        this.id = id;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.openEntry(this.type, this.id);
    }
}
