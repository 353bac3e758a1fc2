/*
 * Listens for a group being expanded in the ChineseActivity's list and collapses each other group,
 * so at most one stays open.
 */
package hugh.android.app.shige;

import android.widget.ExpandableListView;

/**
 * Keeps at most one age open: expanding a group collapses every other group.
 */
final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ChineseActivity activity;
    private final ExpandableListView listView;

    GroupExpandListener(final ChineseActivity chineseActivity,
            final ExpandableListView expandableListView) {
        super();
        this.activity = chineseActivity;
        this.listView = expandableListView;
    }

    @Override
    public final void onGroupExpand(final int groupPosition) {
        // With three groups, expanding group 1 calls collapseGroup on 0 and 2; the group count
        // comes from the activity's adapter.
        for (int i = 0; i < this.activity.adapter.getGroupCount(); i++) {
            if (groupPosition != i) {// 展开被选的group，收起其他的group
                this.listView.collapseGroup(i);
            }
        }
    }

}
