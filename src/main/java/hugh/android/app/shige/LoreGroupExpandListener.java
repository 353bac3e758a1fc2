/*
 * Keeps at most one group of the owner's expandable list open. When a group expands, it collapses
 * every other group the owner's adapter counts.
 */
package hugh.android.app.shige;

import android.widget.ExpandableListView;

final class LoreGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final LoreActivity activity;
    private final ExpandableListView listView;

    LoreGroupExpandListener(final LoreActivity loreActivity, final ExpandableListView expandableListView) {
        super();
        this.activity = loreActivity;
        this.listView = expandableListView;
    }

    @Override
    public final void onGroupExpand(final int groupPosition) {
        for (int i = 0; i < this.activity.expandableAdapter.getGroupCount(); i++) {
            // Collapsing a group that is already closed has no effect, so every other index can be
            // passed without a check.
            if (groupPosition != i) {// 展开被选的group，收起其他的group
                this.listView.collapseGroup(i);
            }
        }
    }

}
