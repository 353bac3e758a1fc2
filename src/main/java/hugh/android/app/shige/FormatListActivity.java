/*
 * Lists each verse form with its poem count, largest first, from a grouped query run once in
 * onCreate into the data list. onResume wraps that same list in a new SimpleAdapter every time,
 * and a tap only highlights the row and logs the form's id.
 */
package hugh.android.app.shige;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.ChineseConverter;
import hugh.android.app.common.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

public class FormatListActivity extends ListActivity {
	@Override
	public void onBackPressed() {
		ShiGeActivity.tabHost.setCurrentTab(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		//向友盟发送页面无效事件以统计访问页面的时间及顺序
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		//向友盟发送页面有效事件以统计访问页面的时间及顺序
		MobclickAgent.onResume(this);
		//将全局背景色设置为浏览器背景色
		getListView().setBackgroundColor(AppSettings.bgColor);
		// 指定数据源字段
		String from[] = { "NAME", "TOTAL" };
		//指定绑定到哪些列表项布局上
		int to[] = { R.id.text1, R.id.text2 };
		// onCreate fills data before the first onResume, so each new adapter is built over the
		// already loaded list.
		adapter = new SimpleAdapter(this, data,
			R.layout.listitem_exlist, from, to);
		setListAdapter(adapter);
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将全局背景色设置为浏览器背景色
		getListView().setBackgroundColor(AppSettings.bgColor);
		//设置没有边框
		getListView().setDivider(null);
		//设置缓存画刷提示，默认是50%的透明灰色，设置状态列表项点击无法正常显示(会闪屏)，因此设为纯透明
		getListView().setCacheColorHint(0);
		//连接数据库并获得游标
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		//定义sql语句，获得处理好的Cursor对象
		String sql = "select formatid,formatname,count(*) as poetrytotal from poetry group by formatname order by poetrytotal desc";
		// Rows are grouped by formatname and ordered by count descending, e.g. forms with 120 and
		// 45 poems show as "120篇" then "45篇"; formatid is a bare column, so SQLite takes it from
		// one row of each group.
		Cursor cr = mDbHelper.rawQuery(sql);
		startManagingCursor(cr);		
		while (!cr.isLast()) {
			cr.moveToNext();
			//定义Map，存放列表项的数据
			HashMap<String, String> map = new HashMap<String, String>();
			data.add(map);
			String formatname = cr.getString(1);
			if (AppSettings.traditional)
				//将简体标题转为繁体
				formatname = ChineseConverter.toTraditional(formatname);
			map.put("NAME", formatname);
			// ID is kept for the click handler but not bound to any view.
			map.put("ID", String.valueOf(cr.getInt(0)));
			//取得记录总数
			map.put("TOTAL", cr.getInt(2) + "篇");
		}
	}

	@Override
	protected void onListItemClick (ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		//高亮显示所点击的项目
		v.setBackgroundResource(R.drawable.btn_default_pressed_holo_light);
		//获得所点击项目的数据对象
		HashMap<String, String> map = data.get(position);
		//取得体裁编号
		int formatid = Integer.parseInt(map.get("ID"));
		// The parsed id is only logged; no other screen is opened.
		DebugLog.log(formatid);
	}

	//列表的数据源
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	SimpleAdapter adapter;
}
