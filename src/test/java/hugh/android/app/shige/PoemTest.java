/*
 * Checks PoetryActivity and AuthorActivity: the poem text with its settings, traditional script,
 * links between entries, the favourites, copy and share menus, TxtView's selection mode and the
 * hand-off to a dictionary app. The activities are built straight from intent extras, so setUp
 * builds the database itself instead of going through the splash screen. Settings are set on
 * AppSettings before an activity is built, since the screen reads them when it starts. Menu items
 * are clicked as Menu.FIRST plus an offset. Dialogs are pressed through AppHost.press so their
 * posted handlers run.
 */
package hugh.android.app.shige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Selection;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.TxtView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The poem screen, the entry screen, text selection and the dictionary look-up.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemTest {

	@Before
	public void setUp() {
		AppHost.reset();
		// These tests skip the splash screen, so the database is built here directly.
		new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	private static PoetryActivity poem(int id) {
		// The poem is chosen only by the ID extra.
		return Robolectric.buildActivity(PoetryActivity.class, new Intent().putExtra("ID", id)).setup().get();
	}

	private static AuthorActivity entry(Intent intent) {
		return Robolectric.buildActivity(AuthorActivity.class, intent).setup().get();
	}

	private static String clipboard(Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip, where the copy actions put their text.
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void poemShowsTextWithSettingsColoursAndSize() {
		// Set before the activity is built, so onCreate applies them to the content view.
		AppSettings.fontSize = 30;
		AppSettings.fontColor = 0xff112233;
		AppSettings.bgColor = 0xff445566;
		PoetryActivity activity = poem(14001);
		assertEquals("静夜思", activity.titleView.getText().toString());
		assertEquals("李白", activity.authorView.getText().toString());
		assertEquals("古诗", activity.formatView.getText().toString());
		assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", activity.contentView.getText().toString());
		// The text size must equal 30 converted from sp to pixels, so fontSize is in sp.
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
				activity.getResources().getDisplayMetrics());
		assertEquals(size, activity.contentView.getTextSize(), 0.01);
		assertEquals(0xff112233, activity.contentView.getCurrentTextColor());
		// The background colour lands on the layout behind the text.
		assertEquals(0xff445566, ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());
	}

	@Test
	public void traditionalSettingConvertsPoem() {
		AppSettings.traditional = true;
		// With traditional on, both the poet's name and the poem text are converted.
		PoetryActivity activity = poem(14006);
		assertEquals("蘇軾", activity.authorView.getText().toString());
		assertTrue(activity.contentView.getText().toString().startsWith("橫看成嶺側成峰"));
	}

	@Test
	public void poetAndFormatOpenTheirEntriesAndTitleTapCloses() {
		PoetryActivity activity = poem(14004);
		// Tapping the poet starts an entry screen of TYPE 1.
		activity.authorView.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("TYPE", 0));
		AuthorActivity poet = entry(intent);
		assertEquals("杜甫", poet.titleView.getText().toString());
		assertTrue(poet.contentView.getText().toString().startsWith("杜甫（712－770）"));
		// Tapping an entry's title closes that screen.
		poet.titleView.performClick();
		assertTrue(poet.isFinishing());

		// Tapping the format starts an entry screen of TYPE 3.
		activity.formatView.performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(3, intent.getIntExtra("TYPE", 0));
		assertEquals("五言律诗", entry(intent).titleView.getText().toString());
	}

	@Test
	public void favouriteIsAddedOnceThenDialogSaysSo() {
		PoetryActivity activity = poem(14002);
		// Menu.FIRST adds the poem to favourites and shows a toast.
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(FavoriteDatabase.isFavorite(14002));

		// A second press does not add again; it shows a dialog instead.
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("这首诗已在收藏夹中", shadowOf(dialog).getMessage().toString());
		AppHost.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		// The count stays at two, so the second press added nothing.
		assertEquals(2, FavoriteDatabase.queryFavorites().getCount());
	}

	@Test
	public void copyAndShareTakeTheWholeText() {
		PoetryActivity activity = poem(14008);
		String content = activity.contentView.getText().toString();
		// Menu.FIRST + 1 copies the whole poem text.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
		assertEquals(content, clipboard(activity));
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
		// Menu.FIRST + 2 shares through a chooser; the send intent is wrapped in its EXTRA_INTENT.
		shadowOf(activity).clickMenuItem(Menu.FIRST + 2);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text starts with the poem and a newline, so more may follow.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(content + "\n"));

		AuthorActivity poet = entry(new Intent().putExtra("TYPE", 1).putExtra("ID", 4));
		// On the entry screen Menu.FIRST copies the entry's whole text.
		shadowOf(poet).clickMenuItem(Menu.FIRST);
		assertEquals(poet.contentView.getText().toString(), clipboard(poet));
	}

	@Test
	public void selectionInEntryOffersDictionaryCopyReselectAndCancel() {
		AuthorActivity poet = entry(new Intent().putExtra("TYPE", 1).putExtra("ID", 5));
		TxtView content = poet.contentView;
		ContextMenuBuilder menu = new ContextMenuBuilder(poet);
		// createContextMenu fills the hand-made builder, so its first item can be read and run.
		content.createContextMenu(menu);
		assertEquals("文本选择模式", menu.getItem(0).getTitle().toString());
		// Running item id 0 turns selection mode on.
		menu.performIdentifierAction(0, 0);
		assertTrue(content.isSelectionMode());

		// Robolectric's text layout gives every offset the same x, so the drag's selection is set
		// here and only the lifting finger goes through the views.
		int name = content.getText().toString().indexOf("William");
		Selection.setSelection(content.getText(), name, name + 7);
		long t = SystemClock.uptimeMillis();
		// A lifting finger ends the selection: the activity keeps the selected text and shows the
		// look-up dialog.
		content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("William", poet.text);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button starts the dictionary app with the selection in the zi extra.
		AppHost.press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent look = shadowOf(poet).getNextStartedActivity();
		assertEquals("hugh.android.app.zidian.ZiDian", look.getComponent().getClassName());
		assertEquals("William", look.getStringExtra("zi"));

		// showDialog with id 1 shows the same dialog again, so the dialog variable from above is
		// reused.
		poet.showDialog(1);
		// The neutral button drops the selection but keeps selection mode on.
		AppHost.press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(-1, content.getSelectionStart());
		assertTrue(content.isSelectionMode());
		poet.showDialog(1);
		// The negative button copies the selected text.
		AppHost.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("William", clipboard(poet));
		poet.showDialog(1);
		// Back on the dialog leaves selection mode.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(content.isSelectionMode());
	}

	@Test
	public void poemButtonLooksUpSelectionOnce() {
		PoetryActivity activity = poem(14001);
		// Offsets 6 to 8 of 床前明月光，疑是地上霜 cover the 7th and 8th characters, 疑是.
		Selection.setSelection(activity.contentView.getText(), 6, 8);
		activity.ttsButton.performClick();
		Intent look = shadowOf(activity).getNextStartedActivity();
		assertEquals("疑是", look.getStringExtra("zi"));
		// The button is disabled after one look-up.
		assertFalse(activity.ttsButton.isEnabled());
	}

	@Test
	public void withoutDictionaryAppTheDownloadDialogOffersMarketAndFeedback() {
		// With checks on, starting an activity that nothing can handle throws, which Robolectric
		// uses to stand for a missing dictionary app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		PoetryActivity activity = poem(14001);
		// With no dictionary app found, the tap shows a download dialog instead of a look-up.
		activity.ttsButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView body = (TextView) shadowOf(dialog).getView().findViewById(R.id.dialog_bodytext);
		assertEquals("没有找到字典应用，请先下载安装。", body.getText().toString());
		// No mail app either: the feedback button starts nothing.
		AppHost.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Checks off: any intent now counts as started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		AppHost.press(dialog, AlertDialog.BUTTON_POSITIVE);
		// The positive button opens a market: link.
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
		AppHost.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		// With checks off, the feedback button starts a SENDTO mail intent.
		assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
