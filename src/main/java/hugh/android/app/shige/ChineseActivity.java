/*
 * Builds an expandable list of ages from the local database, each group showing the age's name and
 * poem total, with the authors of that age as its children. All rows are read eagerly in onCreate
 * into the groups and children lists, which stay index-aligned for SimpleExpandableListAdapter;
 * names go through toTraditional when that setting is on. Back switches the host tab bar to its
 * first tab instead of closing, and each resume reapplies the background colour.
 */
package hugh.android.app.shige;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.ChineseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseActivity extends Activity {
	LinearLayout rootLayout;
	ExpandableListAdapter adapter;
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
	
	@Override
	public void onBackPressed() {
		ShiGeActivity.tabHost.setCurrentTab(0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_expandable);
		rootLayout = (LinearLayout) findViewById(R.id.bg);
		new DatabaseHelper(this);
		// Only ages with id below 10000 are listed, ordered by id.
		Cursor cursor = DatabaseHelper
				.query("age",
						new String[] { "ageid", "agename", "poetrytotal" },
						"ageid < 10000", "ageid");
		startManagingCursor(cursor);
		// The loop steps until the cursor sits on its last row, so each row is read once; it needs
		// the age query to return at least one row.
		while (!cursor.isLast()) {
			cursor.moveToNext();
			Map<String, String> group = new HashMap<String, String>();
			groups.add(group);
			String gname = cursor.getString(1);
			if (AppSettings.traditional) {
				gname = ChineseConverter.toTraditional(gname);
			}
			group.put("NAME", gname);
			group.put("TOTAL", cursor.getInt(2) + "篇");
			// The group's id selects its authors, sorted by author name.
			int gid = cursor.getInt(0);
			Cursor cursorSub = DatabaseHelper.query("author", new String[] {
					"authorname", "poetrytotal", "authorid"
			}, "ageid=" + gid, "authorname");
			startManagingCursor(cursorSub);
			List<Map<String, String>> child = new ArrayList<Map<String, String>>();
			// The count check lets an age with no authors produce an empty child list instead of
			// reading from an empty cursor.
			while (cursorSub.getCount() > 0 && !cursorSub.isLast()) {
				cursorSub.moveToNext();
				Map<String, String> childMap = new HashMap<String, String>();
				child.add(childMap);
				String tname = cursorSub.getString(0);
				if (AppSettings.traditional) {
					tname = ChineseConverter.toTraditional(tname);
				}
				childMap.put("NAME", tname);
				childMap.put("TOTAL", cursorSub.getInt(1)+"篇");
				// AUTHORID is not in the adapter's from/to mapping, so it is kept in the map
				// without being shown.
				childMap.put("AUTHORID", String.valueOf(cursorSub.getInt(2)));
			}
			// Added even when empty, which keeps children index-aligned with groups.
			children.add(child);
		}
		adapter = new SimpleExpandableListAdapter(this,
				groups,
				R.layout.listitem_exlist,
				new String[] { "NAME", "TOTAL" }, new int[] { R.id.text1,
						R.id.text2 },
				children,
				R.layout.listitem_exlist_child,
				new String[] { "NAME","TOTAL" },
				new int[] { R.id.text1,R.id.text2 } );
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.exlist);
		// A transparent cache hint and no divider let the root background colour show through
		// while scrolling.
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnGroupExpandListener(new GroupExpandListener(this,listView));
		listView.setOnChildClickListener(new ChildClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		rootLayout.setBackgroundColor(AppSettings.bgColor);
	}
}
