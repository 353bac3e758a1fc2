/*
 * Lists one poet's poems, queried by author id in id order, as title and first line rows,
 * converting both to traditional characters when that setting is on. Each row map also keeps the
 * poem id as a String, which onListItemClick parses back to open PoetryActivity. onResume repaints
 * the list background from AppSettings.bgColor.
 */
package hugh.android.app.shige;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.ChineseConverter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One poet's poems, title and first line, opened with the extras authorid and authorname.
 */
public class WorksListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the extra is missing.
		int authorid = bundle.getInt("authorid");
		// The lists hand on the name as they show it, already converted when traditional is set.
		setTitle(bundle.getString("authorname"));
		//设置没有边框
		getListView().setDivider(null);
		// A cache colour hint of 0 is transparent, so the list's background colour stays visible
		// while scrolling.
		getListView().setCacheColorHint(0);
		// Opens the shared database used by rawQuery.
		new DatabaseHelper(this);
		Cursor cr = DatabaseHelper.rawQuery("select id,title,head from poetry where authorid=? order by id",
				String.valueOf(authorid));
		// The activity closes the cursor with its own lifecycle.
		startManagingCursor(cr);
		while (cr.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The map is added before it is filled; the list holds the same object, so the puts
			// below still show.
			data.add(map);
			String title = cr.getString(1);
			String head = cr.getString(2);
			if (AppSettings.traditional) {
				title = ChineseConverter.toTraditional(title);
				head = ChineseConverter.toTraditional(head);
			}
			map.put("ID", String.valueOf(cr.getInt(0)));
			map.put("NAME", title);
			map.put("HEAD", head);
		}
		// Only NAME and HEAD are bound to the row views; ID stays hidden in the map.
		setListAdapter(new SimpleAdapter(this, data, R.layout.listitem_exlist,
				new String[] { "NAME", "HEAD" }, new int[] { R.id.text1, R.id.text2 }));
	}

	//打开所点击的诗词
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent it = new Intent(this, PoetryActivity.class);
		Bundle b = new Bundle();
		// The list has no header rows, so position indexes data directly.
		b.putInt("ID", Integer.parseInt(data.get(position).get("ID")));
		it.putExtras(b);
		startActivity(it);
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
		//将全局背景色设置为浏览器背景色
		getListView().setBackgroundColor(AppSettings.bgColor);
	}

	//列表的数据源
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
}
