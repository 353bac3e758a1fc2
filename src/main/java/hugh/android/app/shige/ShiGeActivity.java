/*
 * Makes sure the poetry database exists, then builds a tab host whose five tabs each start one
 * screen through an Intent, tagged by the class's simple name. The options menu has four fixed
 * items, ids 1 to 4, opening settings or one of three DialogUtils dialogs.
 */
package hugh.android.app.shige;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.DialogUtils;
import hugh.android.app.common.SetActivity;

import java.io.IOException;

/**
 * Main screen: five tabs, and the options menu that every tab reaches through its parent.
 */
public class ShiGeActivity extends TabActivity {
	/**
	 * Static so the tabs can switch back to the first tab on back.
	 */
	public static TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//创建诗歌数据库
		try {
			// The constructor already calls createDatabase and logs failures; this second call
			// returns at once if the file exists and otherwise lets the IOException reach the
			// error dialog. Tabs are built either way.
			new DatabaseHelper(this).createDatabase();
		} catch (IOException e) {
			DialogUtils.showErrorDialog(this, e);
		}
		// Assigned before addTab, which reads the static field.
		tabHost = getTabHost();
		addTab(R.string.tab_chinese, ChineseActivity.class);
		addTab(R.string.tab_foreign, ForeignActivity.class);
		addTab(R.string.tab_format, FormatListActivity.class);
		addTab(R.string.tab_lore, LoreActivity.class);
		addTab(R.string.tab_favorite, FActivity.class);
	}

	/**
	 * The tag is the class's simple name, so each tab class must be distinct.
	 */
	private void addTab(int labelId, Class<?> cls) {
		tabHost.addTab(tabHost.newTabSpec(cls.getSimpleName())
				.setIndicator(getString(labelId))
				.setContent(new Intent(this, cls)));
	}

	/**
	 * Exactly four items: FActivity adds its own at indexes 4 and 5.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The ids 1 to 4 match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, 1, 0, R.string.menu_set).setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(Menu.NONE, 2, 0, R.string.menu_about).setIcon(android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, 3, 0, R.string.menu_info).setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(Menu.NONE, 4, 0, R.string.menu_exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this, SetActivity.class));
			break;
		case 2:
			DialogUtils.showAboutDialog(this);
			break;
		case 3:
			DialogUtils.showCopyDialog(this);
			break;
		case 4:
			DialogUtils.showExitDialog(this);
			break;
		default:
			// Ids not listed here go to the superclass.
			return super.onOptionsItemSelected(item);
		}
		return true;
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
	}
}
