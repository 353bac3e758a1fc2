/*
 * Opens the works list for an author tapped in an expandable list. The author's id and name come
 * from the string map behind the child row, found by group and child position in the owner's
 * children list.
 */
package hugh.android.app.shige;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

final class ForeignChildClickListener implements ExpandableListView.OnChildClickListener {

    final ForeignActivity activity;

    ForeignChildClickListener(final ForeignActivity foreignActivity) {
        super();
        this.activity = foreignActivity;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent,
            final View v,
            final int groupPosition,
            final int childPosition,
            final long id) {
        // Integer.parseInt throws NumberFormatException if the AUTHORID value is not a decimal
        // integer.
        final int authorId = Integer.parseInt(this.activity.children.get(groupPosition).get(childPosition)
                .get("AUTHORID"));
        final Intent intent = new Intent(this.activity, WorksListActivity.class);
        final Bundle b = new Bundle();
        b.putInt("authorid", authorId);
        b.putString("authorname", this.activity.children.get(groupPosition).get(childPosition).get("NAME"));
        intent.putExtras(b);
        this.activity.startActivityForResult(intent, 1);
        // Returning true marks the click as handled.
        return true;
    }
}
