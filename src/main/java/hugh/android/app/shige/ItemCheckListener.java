/*
 * Records a row's checkbox state in the adapter's checked array. While at least one row is
 * checked, it shows the owner's button bar; when none is, it hides the bar with GONE, so the bar
 * takes no space.
 */
package hugh.android.app.shige;

import android.view.View;
import android.widget.CompoundButton;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Position of the row this listener was bound to in getView.
     */
    int position;
    final ItemAdapter adapter;

    ItemCheckListener(final ItemAdapter itemAdapter, final int position) {
        super();
        this.adapter = itemAdapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        System.out.println(this.position + "Checked?:" + isChecked);

        if (isChecked) {
            this.adapter.checked[this.position] = true;
        }
        else {
            this.adapter.checked[this.position] = false;
        }

        // Recounts all rows on every change instead of keeping a running total.
        final int checkedNumber = this.adapter.activity.adapter.getCheckedPositions().length;
        System.out.println(checkedNumber);
        if (checkedNumber > 0) {
            this.adapter.activity.buttonBar.setVisibility(View.VISIBLE);
        }
        else {
            this.adapter.activity.buttonBar.setVisibility(View.GONE);
        }
    }

}
