/*
 * Shows one article from the local database: the TYPE extra picks the author, lore or format table
 * and the ID extra picks the row, whose title and content fill the screen, converted to
 * traditional script when that setting is on. Touching the content drives a selection whose
 * operations dialog, id 1, offers dictionary lookup, copying and reselecting through listener
 * classes that hold this activity. The options menu copies or shares the content, and onResume
 * reapplies the shared colours and font size each time the screen returns.
 */
package hugh.android.app.shige;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.ChineseConverter;
import hugh.android.app.common.DialogUtils;
import hugh.android.app.common.TxtView;

public class AuthorActivity extends Activity {
	TextView titleView;
	TxtView contentView;
	LinearLayout backgroundLayout;
	String text = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author);
		backgroundLayout = (LinearLayout) findViewById(R.id.bg);
		// The launching intent must carry extras; TYPE and ID each fall back to 0 when missing
		// from them.
		Bundle bundle = getIntent().getExtras();
		int type = bundle.getInt("TYPE", 0);
		int id = bundle.getInt("ID", 0);
		// These placeholders stay on screen when TYPE is not 1, 2 or 3.
		String title = "标题";
		String content = "内容";
		// The helper is built only for its side effect, before the static queries below.
		new DatabaseHelper(this);
		Cursor cursor = null;
		switch (type) {
		case 1:
			// The id is joined into the selection text; each case needs its row to exist and reads
			// column 0 as the title and column 1 as the content.
			cursor = DatabaseHelper
					.query("author", new String[] {
							"authorname", "content" }, "authorid=" + id, null);
			cursor.moveToFirst();
			title = cursor.getString(0);
			content = cursor.getString(1);
			cursor.close();
			break;
		case 2:
			cursor = DatabaseHelper.query("lore", new String[] { "loretitle",
					"content" }, "loreid=" + id, null);
			cursor.moveToFirst();
			title = cursor.getString(0);
			content = cursor.getString(1);
			cursor.close();
			break;
		case 3:
			cursor = DatabaseHelper.query("format", new String[] { "formatname",
					"content" }, "formatid=" + id, null);
			cursor.moveToFirst();
			title = cursor.getString(0);
			content = cursor.getString(1);
			cursor.close();
			break;
		}
		// The stored text goes through toTraditional only when traditional is set.
		if (AppSettings.traditional) {
			title = ChineseConverter.toTraditional(title);
			content = ChineseConverter.toTraditional(content);
		}
		titleView = (TextView) findViewById(R.id.tv_authortitle);
		contentView = (TxtView) findViewById(R.id.tv_authorcontent);
		titleView.setText(title);
		contentView.setText(content);
		titleView.setOnClickListener(new AuthorCloseListener(this));
		ContentTouchListener contentTouchListener = new ContentTouchListener(
				this);
		contentView.setOnTouchListener(contentTouchListener);
		// Starts with no active selection when the page opens.
		contentView.exitSelectionMode();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog operationDialog = null;
		switch (id) {
		case 1:
			operationDialog = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("查字典", new DictionaryListener(this))
					.setNegativeButton("复制", new CopyClipListener(this))
					.setNeutralButton("重新选择", new ReselectListener(this))
					.setOnCancelListener(new CancelListener(this))
					.create();
			break;
		default:
			operationDialog = null;
			break;
		}
		return operationDialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids are Menu.FIRST and Menu.FIRST + 1, matched in onOptionsItemSelected.
		int base = Menu.FIRST;
		super.onCreateOptionsMenu(menu);
		MenuItem item0 = menu.add(0, base, 0, R.string.menu_copy);
		item0.setIcon(android.R.drawable.ic_menu_save); // 使用系统默认的图标

		MenuItem item1 = menu.add(0, base + 1, 0, R.string.menu_share);
		item1.setIcon(android.R.drawable.ic_menu_share);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the activity; key repeats and every other key
		// return false without calling the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case Menu.FIRST:
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text as displayed, so it is already in traditional script when that
			// setting is on.
			cm.setText(contentView.getText());
			DialogUtils.showToast(this, R.string.tip_clipboard_done);
			break;
		case Menu.FIRST + 1:
			DialogUtils.shareText(this, contentView.getText().toString());
			break;
		default:
			break;
		}
		// Returns true for every item, unknown ids included.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		// Read from the shared AppSettings on every resume rather than once in onCreate, so values
		// changed while this screen was paused take effect on return.
		backgroundLayout.setBackgroundColor(AppSettings.bgColor);
		contentView.setTextSize(AppSettings.fontSize);
		contentView.setTextColor(AppSettings.fontColor);
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
