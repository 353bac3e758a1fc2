/*
 * Lists favorites straight from a database cursor and opens a dialog activity for the tapped one,
 * reloading the list when that dialog returns a positive result. loadFavorites runs on every
 * resume and after such a result, each time closing the old cursor and binding a new one.
 */
package hugh.android.app.shige;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.CustomDialogActivity;
import hugh.android.app.common.FavoriteDatabase;

public class FavoriteListActivity extends ListActivity {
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
		//加载收藏夹项目
		loadFavorites();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将全局背景色设置为浏览器背景色
		getListView().setBackgroundColor(AppSettings.bgColor);
		//设置没有边框
		getListView().setDivider(null);
		//设置缓存画刷提示，默认是50%的透明灰色，设置状态列表项点击无法正常显示(会闪屏)，因此设为纯透明
		getListView().setCacheColorHint(0);
	}

	@Override
	protected void onListItemClick (ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		//高亮显示所点击的项目
		v.setBackgroundResource(R.drawable.btn_default_pressed_holo_light);
		//获得所点击项目的数据对象
		Cursor c = (Cursor) l.getAdapter().getItem(position);
		//取得首字段的内容
		int fid = c.getInt(0);
		//创建新的Intent
		Intent it = new Intent(FavoriteListActivity.this, CustomDialogActivity.class);
		//设置数据包，在对话框中读取需打开的诗词编号
		Bundle b = new Bundle();
		// fid comes from column 0 of the clicked row and is sent under "ID"; request code 1 below
		// is the value onActivityResult checks.
		b.putInt("ID", fid);
		it.putExtras(b);
		//以窗口样式启动它
		startActivityForResult(it, 1);
	}

	//窗口返回时的处理函数，根据返回结果进行相应操作
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent intent) {
		// RESULT_OK is -1 and RESULT_CANCELED is 0, so only a positive, custom result code from
		// the dialog triggers a reload.
		super.onActivityResult(requestCode, resultCode, intent);
		//对话框返回且结果为正
		if (1 == requestCode && resultCode > 0)
			//刷新收藏列表
			loadFavorites();
	}

	//加载收藏夹项目
	private void loadFavorites () {
		//查询出数据库中所有的收藏项目
		FavoriteDatabase.getInstance(this);
		// A new cursor and adapter are created on every resume and every reload; the previous
		// cursor is closed. SimpleCursorAdapter needs an _id column in the cursor.
		if (adapter != null)
			((SimpleCursorAdapter) adapter).getCursor().close();
		// On the first load adapter is still null, so no cursor is closed before this query.
		Cursor cursor = FavoriteDatabase.queryFavorites();
		//指定数据源的字段
		String[] from = new String[] {"title", "date", "author", "head"};
		//指定绑定到哪些列表项布局上
		int[] to = new int[] {R.id.tv_listitem_titlef, R.id.tv_listitem_datef, R.id.tv_listitem_authorf,
				R.id.tv_listitem_headf};
		//设置列表的SimpleCursorAdapter
		adapter = new SimpleCursorAdapter(this, R.layout.listitem_favorite, cursor, from, to);
		setListAdapter(adapter);
	}

	/**
	 * Declared as ListAdapter but only ever assigned a SimpleCursorAdapter, which the cast in
	 * loadFavorites relies on.
	 */
	ListAdapter adapter;
}
