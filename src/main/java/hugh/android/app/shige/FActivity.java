/*
 * Shows the saved favorites as a multi-choice list and offers backup and restore of the favorites
 * database through the options menu. loadFavorites reads every row from FavoriteDatabase into the
 * items array, then rebuilds the whole content view, adapter and hidden button bar, so it runs
 * from both onCreate and onResume, and the view fields are set only after its first call. Backup
 * and restore hand CopyTask a source path, a destination path and a success message, with the
 * favorites database file on one side and a fixed file on external storage on the other.
 */
package hugh.android.app.shige;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.ChineseConverter;
import hugh.android.app.common.DebugLog;
import hugh.android.app.common.DialogUtils;
import hugh.android.app.common.FavoriteDatabase;

import java.io.File;

public class FActivity extends Activity {
	@Override
	public void onBackPressed() {
		// Back does not finish this activity; it switches the shared tab host back to its first
		// tab.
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
		// backgroundLayout was assigned by the loadFavorites call in onCreate, so it is already
		// set when the colour is applied below, before the reload.
		super.onResume();
		//向友盟发送页面有效事件以统计访问页面的时间及顺序
		MobclickAgent.onResume(this);
		//将全局背景色设置为浏览器背景色
		backgroundLayout.setBackgroundColor(AppSettings.bgColor);
		//加载收藏夹项目
		loadFavorites();
	}

	//第一次创建界面(只执行一次)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		//加载收藏夹项目
		loadFavorites();
	}

	//加载收藏夹项目
	final void loadFavorites () {
		//查询出数据库中所有收藏项目
		FavoriteDatabase.getInstance(this);
		Cursor cursor = FavoriteDatabase.queryFavorites();
		// The array is sized from the row count before the loop, so each row fills exactly one
		// slot; with no favorites the array is empty.
		items = new FavoriteItem[cursor.getCount()];
		//从游标中取出项目保存到数组中
		int i = 0;
		for (; cursor.moveToNext(); i++) {
			//从当前记录中读取字段
			int fid = cursor.getInt(cursor.getColumnIndex("_id"));
			String ftitle = cursor.getString(cursor.getColumnIndex("title"));
			String fhead = cursor.getString(cursor.getColumnIndex("head"));
			String fauthor = cursor.getString(cursor.getColumnIndex("author"));
			String fformatname = cursor.getString(cursor.getColumnIndex("formatname"));
			// With traditional set, the four text fields are converted to traditional. The date
			// is read afterwards and is never converted.
			if (AppSettings.traditional) {
				ftitle = ChineseConverter.toTraditional(ftitle);
				fhead = ChineseConverter.toTraditional(fhead);
				fauthor = ChineseConverter.toTraditional(fauthor);
				fformatname = ChineseConverter.toTraditional(fformatname);
			}
			String fdate = cursor.getString(cursor.getColumnIndex("date"));
			items[i] = new FavoriteItem(this, fid, ftitle, fhead, fauthor, fformatname, fdate);
		}
		//项目已全部取出，关闭游标
		cursor.close();
		// Setting the content view on every load replaces all views, so each field below is looked
		// up again and the button bar is hidden again after every reload.
		setContentView(R.layout.favorite);
		//将Activity的与删除等按钮无关的空白区域的背景色设置为浏览器背景色
		backgroundLayout = (RelativeLayout) findViewById(R.id.favorite_rl_bg);
		backgroundLayout.setBackgroundColor(AppSettings.bgColor);
		//设置自定义列表适配器
		listView = (ListView) findViewById(R.id.favorite_lv_favorite);
		//设置缓存画刷提示，默认是50%的透明灰色，设置状态列表项点击无法正常显示(会闪屏)，因此设为纯透明
		listView.setCacheColorHint(0);
		//设置没有边框
		listView.setDivider(null);
		adapter = new ItemAdapter(this);
		listView.setAdapter(adapter);
		//设置为支持多选
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		//定义按钮响应事件
		buttonBar = (RelativeLayout) findViewById(R.id.favorite_rl_btns);
		//默认隐藏
		buttonBar.setVisibility(View.GONE);
		deleteButton = (Button) findViewById(R.id.favorite_btn_del);
		//为删除按钮设置单击事件监听器
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		clearButton = (Button) findViewById(R.id.favorite_btn_clear);
		//为清空按钮设置单击事件监听器
		clearButton.setOnClickListener(new ClearClickListener(this));
	}

	//打开指定的诗词
	final void openPoetry (int id) {
		//获得诗词显示界面的句柄
		Intent it = new Intent(this, PoetryActivity.class);
		//设置数据包，在诗词显示界面读取需打开的诗词编号
		Bundle b = new Bundle();
		// "ID" is the extra name under which the poem number reaches PoetryActivity.
		b.putInt("ID", id);
		it.putExtras(b);
		//启动诗词显示界面
		startActivity(it);
	}

	//创建选项菜单
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		// Adds backup with item id 5 and restore with id 6, the ids matched in
		// onOptionsItemSelected; the icons are set by position, so indexes 4 and 5 reach these two
		// items only when four items precede them.
		super.onCreateOptionsMenu(menu);
		//在选项菜单中显示【备份】
		menu.add(Menu.NONE, 5, 0, R.string.backupf);
		//为【备份】设置图标
		menu.getItem(4).setIcon(android.R.drawable.ic_menu_save);
		//在选项菜单中显示【还原】
		menu.add(Menu.NONE, 6, 0, R.string.restoref);
		//为【还原】设置图标
		menu.getItem(5).setIcon(android.R.drawable.ic_menu_rotate);
		//返回true显示选项菜单
		return true;
	}

	//选择了选项菜单的处理函数
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		super.onOptionsItemSelected(item);
		//判断选中了哪个菜单项
		switch (item.getItemId()) {
		//选择了【备份】菜单项
		case 5:
			//外设空间的根目录(没有外设为-1，0为空间不足)
			String sdpath;
			// Picks the backup directory and encodes failure in the same string: "-1" when storage
			// is not mounted, "0" when 5 MB or less is free. Free space is free blocks times block
			// size divided by 1,048,576 with integer division, e.g. 2,000 blocks of 4,096 bytes
			// give 8,192,000 bytes, which is 7 MB, and 7 > 5 passes.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				//返回外部存储设备的记录类
				File pathFile = Environment.getExternalStorageDirectory();
				//取得外部存储设备的状态类
				StatFs stat = new StatFs(pathFile.getPath());
				//算出可用空间大小(MB)
				int freespc = Math.round((long)stat.getFreeBlocks() * stat.getBlockSize() / (1024 * 1024));
				//输出日志
				DebugLog.log("freespc=" + freespc);
				//判断外存剩余空间
				if (freespc > 5)
					//记录外存路径
					sdpath = pathFile.toString();
				else
					//外设空间不足
					sdpath = "0";
			} else
				//没有外设
				sdpath = "-1";
			//判断外存状态
			if (sdpath.equals("-1"))
				//提示外存没有打开
				DialogUtils.showToast(activity, R.string.sd_off);
			else if (sdpath.equals("0"))
				//提示外存空间不足
				DialogUtils.showToast(activity, R.string.sd_full);
			else {
				//构成备份文件名
				String targetfile = sdpath + "/hugh.android/favorite_hugh.shige";
				//创建拷贝进程
				new CopyTask(this).execute(new String[] {getDatabasePath("favorite_hugh").getPath(), targetfile,
						activity.getString(R.string.backup_ok) + "\n" + targetfile});
			}
			break;
		//选择了【还原】菜单项
		case 6:
			// Restore checks only that storage is mounted, with no free-space test.
			String sdpath1;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				//返回外存的路径
				sdpath1 = Environment.getExternalStorageDirectory().toString();
			else
				//没有外设
				sdpath1 = "-1";
			//判断外存状态
			if (sdpath1.equals("-1"))
				//提示外存没有打开
				DialogUtils.showToast(activity, R.string.sd_off);
			else {
				//构成备份文件名
				String sourcefile = sdpath1 + "/hugh.android/favorite_hugh.shige";
				//判断备份文件是否存在
				File fd = new File(sourcefile);
				// The backup file must exist at the same fixed path that backup writes to; only
				// then is the copy to the favorites database path started and the static
				// FavoriteDatabase instance cleared.
				if (fd.exists()) {
					//创建拷贝进程
					new CopyTask(this).execute(new String[] {sourcefile, getDatabasePath("favorite_hugh").getPath(),
						activity.getString(R.string.restore_ok)});
					//重新读取数据库
					FavoriteDatabase.instance = null;
				}
				else
					//提示无备份文件
					DialogUtils.showToast(activity, R.string.backup_null);
			}
			break;
		}
		//返回true处理选项菜单项
		return true;
	}

	private ListView listView;
	/**
	 * adapter, items, buttonBar and activity have package access, so other classes in this package
	 * can reach them; the private views are used only here.
	 */
	ItemAdapter adapter;
	/* 定义收藏夹项目数组 */
	FavoriteItem[] items = null;
	/* 定义删除与清空按钮 */
	private Button deleteButton, clearButton;
	//承载删除与清空按钮的Bar
	RelativeLayout buttonBar;
	//将全局背景色设置为浏览器背景色
	private RelativeLayout backgroundLayout;
	//本Activity的句柄
	Activity activity;
}
