/*
 * Reacts to a tap on a child row of the expandable list by reading that row's map from the
 * activity's children, a list of groups each holding a list of row maps, and starting
 * WorksListActivity with the poet's id and name as extras.
 */
package hugh.android.app.shige;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Opens the works list for the poet in the clicked child row.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final ChineseActivity activity;

    ChildClickListener(final ChineseActivity chineseActivity) {
        super();
        this.activity = chineseActivity;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent,
            final View v,
            final int groupPosition,
            final int childPosition,
            final long id) {
        // The id is stored as a String under "AUTHORID", so it is parsed here; the same row also
        // gives "NAME" below.
        final int authorId = Integer.parseInt(this.activity.children.get(groupPosition).get(childPosition)
                .get("AUTHORID"));
        final Intent intent = new Intent(this.activity, WorksListActivity.class);
        final Bundle b = new Bundle();
        b.putInt("authorid", authorId);
        b.putString("authorname", this.activity.children.get(groupPosition).get(childPosition).get("NAME"));
        intent.putExtras(b);
        // Request code 1 is passed, but no result data is put in.
        this.activity.startActivityForResult(intent, 1);
        // True marks the child click as handled.
        return true;
    }
}
