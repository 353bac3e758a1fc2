/*
 * Builds a two-level expandable list of knowledge entries: every sort row becomes a group, ordered
 * by sortid, and the lore rows with that sortid become its children, ordered by loreid. onCreate
 * appends each group map and its child list in the same pass, so children.get(n) belongs to
 * groups.get(n), and passes both to a SimpleExpandableListAdapter with the same row layouts as the
 * author list; the listeners receive this activity.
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

public class LoreActivity extends Activity {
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
		rootLayout.setBackgroundColor(AppSettings.bgColor);
	}

	@Override
	public void onCreate (Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.list_expandable);
		//将全局背景色设置为浏览器背景色
		rootLayout = (LinearLayout) findViewById(R.id.bg);
		//连接数据库并获得游标
		DatabaseHelper mDbHelper = new DatabaseHelper(this);
		//加载分组数据
		Cursor cr = mDbHelper.query("sort", new String[]{"sortid",
				"sortname", "loretotal"}, null, "sortid");
		// A null selection returns every sort row; each cursor is handed to the activity to manage
		// rather than closed here.
		startManagingCursor(cr);
		while (!cr.isLast()) {
			cr.moveToNext();
			//定义Map，存放分组项目的数据
			Map<String, String> curGroupMap = new HashMap<String, String>();
			groups.add(curGroupMap);
			String sortname = cr.getString(1);
			if (AppSettings.traditional)
				//将简体标题转为繁体
				sortname = ChineseConverter.toTraditional(sortname);
			curGroupMap.put("NAME", sortname);
			//取得分组项目下的记录总数
			curGroupMap.put("TOTAL", cr.getInt(2) + "篇");
			// sortid is pasted straight into the child selection, e.g. 4 gives "sortid=4".
			int sortid = cr.getInt(0);
			//根据分组编号查找子项
			Cursor cs = mDbHelper.query("lore", new String[]{"loreid",
				"loretitle"}, "sortid=" + sortid, "loreid");
			startManagingCursor(cs);
			List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
			// With zero rows the count test ends the loop before any move, so a sort with no
			// entries gets an empty child list.
			while (cs.getCount() > 0 && !cs.isLast()) {
				cs.moveToNext();
				Map<String, String> curChildMap = new HashMap<String, String>();
				childList.add(curChildMap);
				String loretitle = cs.getString(1);
				if (AppSettings.traditional)
					//将简体标题转为繁体
					loretitle = ChineseConverter.toTraditional(loretitle);
				curChildMap.put("NAME", loretitle);
				//取得子项目的知识编号
				curChildMap.put("LOREID", String.valueOf(cs.getInt(0)));
			}
			children.add(childList);
		}
		//指定数据源字段
		String groupFrom[] = {"NAME", "TOTAL"};
		//指定绑定到哪些分组列表项布局上
	    int groupTo[] = {R.id.text1, R.id.text2};
	    // LOREID stays in each child map without being bound, reachable through the adapter's
	    // child data.
	    String childrenFrom[] = {"NAME", "TOTAL"};
	    int childrenTo[] = {R.id.text1, R.id.text2};
	    expandableAdapter = new SimpleExpandableListAdapter(
	            this,
	            groups,
	            R.layout.listitem_exlist,
	            groupFrom,
	            groupTo,
	            children,
	            R.layout.listitem_exlist_child,
	            childrenFrom,
	            childrenTo);
	    //从布局中获得可扩展列表类句柄
	    ExpandableListView exList = (ExpandableListView) findViewById(R.id.exlist);
	    //设置缓存画刷提示，默认是50%的透明灰色，设置状态列表项点击无法正常显示(会闪屏)，因此设为纯透明
	    exList.setCacheColorHint(0);
	    //设置没有边框
	    exList.setDivider(null);
	    //设置列表适配器
	    exList.setAdapter(expandableAdapter);
	    //为分组展开设置事件监听器
	    exList.setOnGroupExpandListener(new LoreGroupExpandListener(this, exList));
	    //为子项单击设置事件监听器
	    exList.setOnChildClickListener(new LoreChildClickListener(this));
	}
	
	//指定分组列表中内容的适配器
	ExpandableListAdapter expandableAdapter;
	//分组数据项的数据源
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	//子项数据的数据源，注意子项中可能存在二级，因此使用List<List<E>>类型
	List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
	//将全局背景色设置为浏览器背景色
	LinearLayout rootLayout;
}
