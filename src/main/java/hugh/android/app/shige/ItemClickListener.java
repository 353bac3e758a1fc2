/*
 * Opens the poem for a tapped row, using the id of the item at the position captured when the row
 * was bound.
 */
package hugh.android.app.shige;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    int position;
    final ItemAdapter adapter;

    ItemClickListener(final ItemAdapter itemAdapter, final int position) {
        super();
        this.adapter = itemAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final int itemId = this.adapter.activity.items[this.position].id;
        this.adapter.activity.openPoetry(itemId);
    }

}
