/*
 * Binds the owner's items array to list rows that show title, author with format name, head, date
 * and a checkbox. Selection is kept in the checked array, indexed by item position, not in the row
 * views, because rows are recycled. ItemCheckListener writes to that array and getCheckedPositions
 * reads it back. Each bind attaches fresh check and click listeners that carry the row's current
 * position.
 */
package hugh.android.app.shige;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemAdapter extends BaseAdapter {

    /**
     * Created lazily on the first row inflation from the owner's context, then reused.
     */
    LayoutInflater inflater = null;
    /**
     * One flag per item, sized from items.length when the adapter is built.
     */
    boolean[] checked;
    final FActivity activity;

    ItemAdapter(final FActivity fActivity) {
        super();
        this.activity = fActivity;
        this.checked = new boolean[fActivity.items.length];
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        ItemViewHolder holder;
        // A recycled row already carries its holder as a tag, so view lookups happen only once per
        // inflated row.
        if (convertView == null) {
            if (this.inflater == null) {
                this.inflater =
                        (LayoutInflater) this.activity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            convertView = this.inflater.inflate(R.layout.fitem, null);
            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.fitem_tv_title);
            holder.author = (TextView) convertView.findViewById(R.id.fitem_tv_author);
            holder.head = (TextView) convertView.findViewById(R.id.fitem_tv_head);
            holder.date = (TextView) convertView.findViewById(R.id.fitem_tv_date);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.fitem_cb_sel);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        }
        else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.title.setText(this.activity.items[position].title);
        // Joins author and format name with a middle dot, for example an author A and format F
        // give "A·F".
        holder.author.setText(this.activity.items[position].author + "·" + this.activity.items[position].formatname);
        holder.head.setText(this.activity.items[position].head);
        holder.date.setText(this.activity.items[position].date);

        // The listener is replaced before setChecked below, so the change event that setChecked
        // fires reaches the listener for this position. Otherwise it would reach the recycled
        // row's old listener, which would write into that row's old slot of checked.
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));
        if (this.checked[position]) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        holder.layout.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final int getCount() {
        return this.activity.items.length;
    }

    /**
     * 获得选中的Positions
     */
    public final int[] getCheckedPositions() {
        // Counts set flags first to size the result exactly, then fills it in index order. For
        // example, {false, true, true} gives a count of 2 and the result {1, 2}. A null or empty
        // array gives an empty result.
        if (this.checked == null || this.checked.length == 0) {
            return new int[0];
        }
        int selected = 0;
        final int length = this.checked.length;
        for (int i = 0; i < length; i++) {
            if (this.checked[i]) {
                selected++;
            }
        }
        final int[] r = new int[selected];
        for (int k = 0, z = 0; k < length; k++) {
            if (this.checked[k]) {
                r[z++] = k;
            }
        }
        return r;
    }
}
