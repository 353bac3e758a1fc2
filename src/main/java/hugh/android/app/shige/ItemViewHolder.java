/*
 * Caches the child views of one inflated row so that getView can skip repeated lookups.
 */
package hugh.android.app.shige;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemViewHolder {
    TextView title;
    TextView head;
    TextView author;
    TextView date;
    CheckBox checkBox;
    LinearLayout layout;
}
