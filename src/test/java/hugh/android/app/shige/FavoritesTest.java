/*
 * Checks the favourites tab of the main screen and the separate FavoriteListActivity with its
 * CustomDialogActivity, all over one FavoriteDatabase. setUp launches the app and adds two
 * favourites; the tab then lists three, 14001 among them. Rows are found by poem id through
 * positionOf, so no test depends on list order. Backup and restore run on a storage card faked
 * with ShadowEnvironment and ShadowStatFs. Menu items are clicked by id, and the main looper is
 * idled afterwards so posted work and toasts finish before the checks.
 */
package hugh.android.app.shige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.CustomDialogActivity;
import hugh.android.app.common.FavoriteDatabase;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The favourites tab, its buttons, backup and restore, and the other favourites screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	/**
	 * The main screen from setUp, reused as the tab host in each test.
	 */
	private ShiGeActivity main;

	@Before
	public void setUp() {
		// Clears FavoriteDatabase.instance and settings left by an earlier test.
		AppHost.reset();
		main = AppHost.launch();
		// Opened with a context first, because addFavorite below is static and takes no context.
		FavoriteDatabase.getInstance(main);
		// The id comes first, as a string, followed by the title, first line, poet and format
		// shown in a row.
		FavoriteDatabase.addFavorite(new String[] { "14004", "春望", "国破山河在", "杜甫", "五言律诗" });
		FavoriteDatabase.addFavorite(new String[] { "14008", "夏日绝句", "生当作人杰", "李清照", "五言绝句" });
	}

	/**
	 * Each call builds a new tab activity, so it reads the favourites as they are at that moment.
	 */
	private FActivity favourites() {
		return AppHost.<FActivity>showTab(main, 4).get();
	}

	private static View row(FActivity tab, int position) {
		// Each call makes a new row view, so a checkbox is ticked on a view made just for that
		// step.
		ListView list = (ListView) tab.findViewById(R.id.favorite_lv_favorite);
		return list.getAdapter().getView(position, null, list);
	}

	private static int positionOf(FActivity tab, int id) {
		// Scans the tab's loaded items for a poem id and gives -1 when it is not there.
		for (int i = 0; i < tab.items.length; i++) {
			if (tab.items[i].id == id)
				return i;
		}
		return -1;
	}

	/** A mounted storage card with the given free space. */
	private static File card(int freeMegabytes) {
		// Robolectric reports the card as mounted until a test sets another state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		// With 4096-byte blocks, 256 blocks make one megabyte: card(100) gives 25600 free blocks
		// and card(5) gives 1280.
		ShadowStatFs.registerStats(root, 100000, freeMegabytes * 256, freeMegabytes * 256);
		// The file the backup is expected to write, under the card's root.
		return new File(root, "hugh.android/favorite_hugh.shige");
	}

	private static void menu(FActivity tab, int id) {
		shadowOf(tab).clickMenuItem(id);
		// Idling runs what the menu item posted to the main looper, such as its toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabListsFavouritesAndOpensPoem() {
		FActivity tab = favourites();
		// The two favourites from setUp plus one already stored.
		assertEquals(3, tab.items.length);
		View row = row(tab, positionOf(tab, 14001));
		assertEquals("静夜思", ((TextView) row.findViewById(R.id.fitem_tv_title)).getText().toString());
		// The author line joins poet and format with a middle dot.
		assertEquals("李白·古诗", ((TextView) row.findViewById(R.id.fitem_tv_author)).getText().toString());
		assertEquals("床前明月光", ((TextView) row.findViewById(R.id.fitem_tv_head)).getText().toString());
		// The click goes to the row's inner layout, not to the list, so that view carries the tap
		// listener.
		row.findViewById(R.id.ll_item).performClick();
		Intent poem = shadowOf(tab).getNextStartedActivity();
		assertEquals(PoetryActivity.class.getName(), poem.getComponent().getClassName());
		assertEquals(14001, poem.getIntExtra("ID", 0));
	}

	private static int background(FActivity tab) {
		// The tab's background layout must carry a ColorDrawable for this cast.
		return ((ColorDrawable) tab.findViewById(R.id.favorite_rl_bg).getBackground()).getColor();
	}

	@Test
	public void tickedRowsShowBarAndDeleteRemovesThem() {
		// Set before the tab is created, so the tab reads this colour when it starts.
		AppSettings.bgColor = 0xff445566;
		FActivity tab = favourites();
		assertEquals(0xff445566, background(tab));
		CheckBox first = (CheckBox) row(tab, positionOf(tab, 14001)).findViewById(R.id.fitem_cb_sel);
		first.setChecked(true);
		// Ticking one row shows the button bar; unticking the only ticked row hides it again.
		assertEquals(View.VISIBLE, tab.buttonBar.getVisibility());
		first.setChecked(false);
		assertEquals(View.GONE, tab.buttonBar.getVisibility());
		((CheckBox) row(tab, positionOf(tab, 14001)).findViewById(R.id.fitem_cb_sel)).setChecked(true);
		((CheckBox) row(tab, positionOf(tab, 14008)).findViewById(R.id.fitem_cb_sel)).setChecked(true);

		// Deletes the two ticked favourites and leaves 14004.
		tab.findViewById(R.id.favorite_btn_del).performClick();
		assertEquals("已删除收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, tab.items.length);
		assertEquals(14004, tab.items[0].id);
		// The colour must still hold after the list is refreshed by the delete.
		assertEquals(0xff445566, background(tab));
	}

	@Test
	public void clearRemovesEveryFavourite() {
		FActivity tab = favourites();
		// Clear removes every favourite from both the tab's items and the database, with no
		// confirmation step.
		tab.findViewById(R.id.favorite_btn_clear).performClick();
		assertEquals(0, tab.items.length);
		assertEquals(0, FavoriteDatabase.queryFavorites().getCount());
	}

	@Test
	public void menuHoldsMainItemsThenBackupAndRestore() {
		FActivity tab = favourites();
		// A MenuBuilder made by hand lets the test count and read what onCreateOptionsMenu adds.
		MenuBuilder menu = new MenuBuilder(tab);
		tab.onCreateOptionsMenu(menu);
		// Six items, with the two menu entries for backup and restore last.
		assertEquals(6, menu.size());
		assertEquals("设置", menu.getItem(0).getTitle().toString());
		assertEquals("备份", menu.getItem(4).getTitle().toString());
		assertEquals("还原", menu.getItem(5).getTitle().toString());
	}

	@Test
	public void backupThenRestoreBringsFavouritesBack() {
		// The card is set up before the tab exists, with 100 megabytes free.
		File backup = card(100);
		FActivity tab = favourites();
		// Item id 5 writes the backup; the toast ends with the file's path.
		menu(tab, 5);
		assertTrue(backup.exists());
		assertEquals("备份成功\n" + backup.getPath(), ShadowToast.getTextOfLatestToast());

		tab.findViewById(R.id.favorite_btn_clear).performClick();
		assertEquals(0, tab.items.length);
		// Item id 6 reads the backup back, restoring all three favourites after the clear.
		menu(tab, 6);
		assertEquals("还原成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, tab.items.length);
	}

	@Test
	public void backupAndRestoreReportMissingCardFullCardAndNoBackup() {
		FActivity tab = favourites();
		// With no card, backup and restore both give the same toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		menu(tab, 5);
		assertEquals("没有存储卡", ShadowToast.getTextOfLatestToast());
		menu(tab, 6);
		assertEquals("没有存储卡", ShadowToast.getTextOfLatestToast());

		// Five megabytes free is too little: no file is written, so restore then finds no backup.
		File backup = card(5);
		menu(tab, 5);
		assertEquals("存储卡空间不足", ShadowToast.getTextOfLatestToast());
		assertFalse(backup.exists());
		menu(tab, 6);
		assertEquals("没有找到备份文件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherFavouritesScreenOpensDeletesAndClearsThroughItsDialog() {
		// Built on its own, outside the tabs, over the same three favourites.
		ActivityController<FavoriteListActivity> controller = Robolectric.buildActivity(FavoriteListActivity.class).setup();
		FavoriteListActivity list = controller.get();
		ListView view = list.getListView();
		assertEquals(3, view.getAdapter().getCount());
		// Tapping a row opens the dialog activity with that favourite's poem id.
		view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(CustomDialogActivity.class.getName(), intent.getComponent().getClassName());
		int id = intent.getIntExtra("ID", 0);

		// A new dialog activity is built for each button, from the same intent.
		CustomDialogActivity dialog = Robolectric.buildActivity(CustomDialogActivity.class, intent).setup().get();
		// Button 1 starts a screen for the same poem id.
		dialog.findViewById(R.id.button1).performClick();
		assertEquals(id, shadowOf(dialog).getNextStartedActivity().getIntExtra("ID", 0));

		dialog = Robolectric.buildActivity(CustomDialogActivity.class, intent).setup().get();
		// Button 2 removes the favourite at once.
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(FavoriteDatabase.isFavorite(id));
		// Hands the dialog's result back to the list as if it had returned, which makes the list
		// reload down to two rows.
		shadowOf(list).receiveResult(intent, shadowOf(dialog).getResultCode(), null);
		assertEquals(2, view.getAdapter().getCount());

		dialog = Robolectric.buildActivity(CustomDialogActivity.class, intent).setup().get();
		TextView clear = (TextView) dialog.findViewById(R.id.button3);
		// The first press on button 3 only arms it: button 1 hides and the label turns red.
		clear.performClick();
		assertEquals(View.GONE, dialog.findViewById(R.id.button1).getVisibility());
		assertEquals(0xffff0000, clear.getCurrentTextColor());
		// The second press clears every favourite and sets result code 1.
		clear.performClick();
		assertEquals(0, FavoriteDatabase.queryFavorites().getCount());
		assertEquals(1, shadowOf(dialog).getResultCode());

		dialog = Robolectric.buildActivity(CustomDialogActivity.class, intent).setup().get();
		// Button 4 closes the dialog with result code 0 and changes nothing.
		dialog.findViewById(R.id.button4).performClick();
		assertEquals(0, shadowOf(dialog).getResultCode());
		assertTrue(dialog.isFinishing());
	}
}
