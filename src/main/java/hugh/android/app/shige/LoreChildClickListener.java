/*
 * Opens AuthorActivity for an entry tapped in an expandable list. It passes TYPE 2 and the LOREID
 * value, found by group and child position in the owner's children list.
 */
package hugh.android.app.shige;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

final class LoreChildClickListener implements ExpandableListView.OnChildClickListener {

    final LoreActivity activity;

    LoreChildClickListener(final LoreActivity loreActivity) {
        super();
        this.activity = loreActivity;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent,
            final View v,
            final int groupPosition,
            final int childPosition,
            final long id) {
        // Integer.parseInt throws NumberFormatException if LOREID is not a decimal integer.
        final int itemId = Integer.parseInt(this.activity.children.get(groupPosition).get(childPosition).get("LOREID"));
        final Intent intent = new Intent(this.activity, AuthorActivity.class);
        final Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        b.putInt("ID", itemId);
        intent.putExtras(b);
        this.activity.startActivityForResult(intent, 1);
        // Returning true marks the click as handled.
        return true;
    }
}
