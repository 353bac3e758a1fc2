/*
 * Loads one poem row from the shared poetry database and shows its title, poet, format and text,
 * converted to traditional characters when AppSettings.traditional is on. The poem id comes from
 * the ID extra, or via MyAppWidgetConfigure when the WID extra is present. Taps on the poet or
 * format open AuthorActivity through EntryClickListener and openEntry. The options menu adds the
 * poem to favourites, copies its text or shares it. onResume reapplies the colour and size
 * settings each time the screen returns.
 */
package hugh.android.app.shige;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.ChineseConverter;
import hugh.android.app.common.DialogUtils;
import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.TxtView;
import hugh.android.app.shige.appwidget.MyAppWidgetConfigure;

/**
 * Shows one poem, chosen by the ID extra, or by the WID extra of the widget whose title was
 * tapped.
 */
public class PoetryActivity extends Activity {
	TextView titleView, authorView, formatView;
	TxtView contentView;
	LinearLayout backgroundLayout;
	Button ttsButton;
	int poetryId, authorId, formatId;
	// The stored (simplified) text, kept for the favourites
	String title, head, author, format;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poetry);
		backgroundLayout = (LinearLayout) findViewById(R.id.bg);
		// The extras are read without a null check, so the activity must be started with ID or
		// WID.
		Bundle bundle = getIntent().getExtras();
		// The widget passes its own id; the poem it shows is stored under that id.
		if (bundle.containsKey("WID"))
			poetryId = MyAppWidgetConfigure.getPrefix(this, bundle.getInt("WID"));
		else
			poetryId = bundle.getInt("ID", 0);
		// Building a DatabaseHelper sets the static context and opens the static database that
		// rawQuery below relies on.
		new DatabaseHelper(this);
		Cursor cursor = DatabaseHelper.rawQuery(
				"select authorid,formatid,title,authorname,formatname,content,head from poetry where id=?",
				String.valueOf(poetryId));
		// Column indexes follow the select list: 0 authorid, 1 formatid, 2 title, 3 authorname, 4
		// formatname, 5 content, 6 head.
		cursor.moveToFirst();
		authorId = cursor.getInt(0);
		formatId = cursor.getInt(1);
		title = cursor.getString(2);
		author = cursor.getString(3);
		format = cursor.getString(4);
		String content = cursor.getString(5);
		head = cursor.getString(6);
		cursor.close();
		titleView = (TextView) findViewById(R.id.tv_title);
		authorView = (TextView) findViewById(R.id.tv_author);
		formatView = (TextView) findViewById(R.id.tv_format);
		contentView = (TxtView) findViewById(R.id.tv_content);
		// Only the views get the converted text; the fields keep the stored strings.
		if (AppSettings.traditional) {
			titleView.setText(ChineseConverter.toTraditional(title));
			authorView.setText(ChineseConverter.toTraditional(author));
			formatView.setText(ChineseConverter.toTraditional(format));
			contentView.setText(ChineseConverter.toTraditional(content));
		} else {
			titleView.setText(title);
			authorView.setText(author);
			formatView.setText(format);
			contentView.setText(content);
		}
		// Type 1 and type 3 are the values openEntry passes on as TYPE.
		authorView.setOnClickListener(new EntryClickListener(this, 1, authorId));
		formatView.setOnClickListener(new EntryClickListener(this, 3, formatId));
		ttsButton = (Button) findViewById(R.id.btn_tts);
		ttsButton.setOnClickListener(new PoetryButtonListener(this));
		contentView.exitSelectionMode();
	}

	//打开诗人(TYPE 1)或体裁(TYPE 3)的介绍
	final void openEntry(int type, int id) {
		// AuthorActivity receives TYPE and ID in one Bundle.
		Intent it = new Intent(this, AuthorActivity.class);
		Bundle b = new Bundle();
		b.putInt("TYPE", type);
		b.putInt("ID", id);
		it.putExtras(b);
		startActivity(it);
	}

	//用字典查所选的文字
	final void openDictionary() {
		// getSelectionStart and getSelectionEnd give -1 with no selection; clamping to 0 turns
		// that into an empty range, so an empty string is looked up.
		int start = Math.max(contentView.getSelectionStart(), 0);
		int end = Math.max(contentView.getSelectionEnd(), 0);
		DialogUtils.openDictionary(this, contentView.getText().subSequence(start, end).toString());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The three ids, Menu.FIRST to Menu.FIRST + 2, are the cases handled in
		// onOptionsItemSelected.
		int base = Menu.FIRST;
		super.onCreateOptionsMenu(menu);
		menu.add(0, base, 0, R.string.menu_favorite).setIcon(android.R.drawable.ic_menu_add);
		menu.add(0, base + 1, 0, R.string.menu_copy).setIcon(android.R.drawable.ic_menu_save);
		menu.add(0, base + 2, 0, R.string.menu_share).setIcon(android.R.drawable.ic_menu_share);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case Menu.FIRST:
			FavoriteDatabase.getInstance(this);
			// An existing favourite is not added twice; a confirm dialog is shown instead.
			if (FavoriteDatabase.isFavorite(poetryId)) {
				new AlertDialog.Builder(this).setIcon(R.drawable.icon)
						.setMessage(R.string.tip_favorite_exist)
						.setPositiveButton(R.string.btn_confirm, new PoetryDialogListener(this))
						.create().show();
			} else {
				// The array order is id, title, head, author, format, all as stored, not
				// converted.
				FavoriteDatabase.addFavorite(new String[] { String.valueOf(poetryId), title, head, author, format });
				DialogUtils.showToast(this, R.string.tip_favorite_add);
			}
			break;
		case Menu.FIRST + 1:
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text as displayed, so it is traditional when that setting is on.
			cm.setText(contentView.getText());
			DialogUtils.showToast(this, R.string.tip_clipboard_done);
			break;
		case Menu.FIRST + 2:
			DialogUtils.shareText(this, contentView.getText().toString());
			break;
		default:
			break;
		}
		// Returns true for every item, including ids not handled above.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		// Applied on each resume so settings saved on another screen take effect on return.
		backgroundLayout.setBackgroundColor(AppSettings.bgColor);
		contentView.setTextSize(AppSettings.fontSize);
		contentView.setTextColor(AppSettings.fontColor);
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
