package hugh.android.app.shige;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what the first screen shows: the tab labels and
 * the rows of the first tab's list. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		AppHost.reset();
		ShiGeActivity main = AppHost.launch();
		System.out.println("Tabs: " + String.join(" | ", AppHost.tabLabels(main)));
		ChineseActivity first = AppHost.<ChineseActivity>showTab(main, 0).get();
		ExpandableListView list = (ExpandableListView) first.findViewById(R.id.exlist);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			View row = adapter.getGroupView(g, false, null, list);
			System.out.println(((TextView) row.findViewById(R.id.text1)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.text2)).getText());
		}
	}
}
