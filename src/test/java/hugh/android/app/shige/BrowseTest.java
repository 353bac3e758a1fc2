/*
 * Checks under Robolectric that the app starts, builds its database and shows five tabs, and that
 * each browsing tab lists its rows and starts the next screen with the right extras. Every test
 * begins with AppHost.reset, so static settings and an open database from an earlier test do not
 * carry over. Most tests then go through AppHost.launch and AppHost.showTab, which run the splash
 * screen and host a tab's activity inside ShiGeActivity. Some tests add an empty group with
 * addEmptyGroup before the tab is shown, so the tab's query already sees the extra row. The
 * expected names, ids and counts come from the data the app loads.
 */
package hugh.android.app.shige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import hugh.android.app.common.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Start-up and the browsing tabs: ages, poets, works, formats and lore.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Runs before each test so every test starts from the default settings and with no database
	 * handle left open.
	 */
	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** An application whose assets hold nothing, so the data script cannot be read. */
	public static class NoAssetsApplication extends Application {
		/**
		 * An AssetManager made through its no-argument constructor has no asset paths, so any
		 * attempt to open an asset fails; the missing-data test expects this to surface as a
		 * FileNotFoundException in the report.
		 */
		@Override
		public AssetManager getAssets() {
			return ReflectionHelpers.callConstructor(AssetManager.class);
		}
	}

	private static TextView text(View row, int id) {
		// The cast assumes the view with that id is a TextView in every row layout used here.
		return (TextView) row.findViewById(id);
	}

	private static View child(ExpandableListView list, int group, int child) {
		// Asks the adapter for a new child view, with no view to reuse, so the row can be read
		// without the list being laid out or the group being expanded.
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	/** Adds a group that has no rows under it, as a fuller data set may hold. */
	private static void addEmptyGroup(String sql, Object... values) {
		// Uses the application context, so the path below is the same database file the app itself
		// opens.
		Context context = RuntimeEnvironment.getApplication();
		// OPEN_READWRITE without CREATE_IF_NECESSARY does not create a missing file, so this step
		// relies on the DatabaseHelper constructed here having built the database at that path.
		new DatabaseHelper(context);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("shige").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// The values bind to the question marks in order, so each call passes exactly as many
		// values as its statement has placeholders.
		db.execSQL(sql, values);
		// Closed before the app opens the same file, so the inserted row is on disk when the tab
		// runs its query.
		db.close();
	}

	/** Clicks a child row of the list as a tap does, through the list's child listener. */
	private static void clickChild(ExpandableListView list, int group, int child) {
		// A child of a collapsed group has no flat position, so the group is expanded first.
		list.expandGroup(group);
		// Turns the packed group and child into the row's place among visible rows; with no header
		// views, group 0 sits at 0 and its first child at 1.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// performItemClick on a child position is routed to the list's child-click listener, which
		// is where the tab starts its next activity.
		list.performItemClick(child(list, group, child), flat, 0);
	}

	@Test
	public void launchBuildsDatabaseAndShowsFiveTabs() {
		// Goes through the splash screen, so the database is built as it would be on a device.
		ShiGeActivity main = AppHost.launch();
		assertEquals("中国 外国 体裁 常识 收藏", String.join(" ", AppHost.tabLabels(main)));
		assertTrue(main.getDatabasePath("shige").exists());
		// Tab index 4 must host FActivity; showTab resolves the class from the tab's intent.
		assertTrue(AppHost.showTab(main, 4).get() instanceof FActivity);
	}

	@Test
	@Config(application = NoAssetsApplication.class)
	public void missingDataShowsErrorReportThatCopiesAndMails() {
		// Built without the splash screen: with no assets the data cannot be loaded, and the
		// activity shows an error dialog instead.
		ShiGeActivity main = Robolectric.buildActivity(ShiGeActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The report is read from the dialog's custom body view, not from an AlertDialog message.
		String report = text(shadowOf(dialog).getView(), R.id.dialog_bodytext).getText().toString();
		assertTrue(report, report.startsWith("错误报告:\njava.io.FileNotFoundException"));
		// press idles the main looper, so the positive button's work (copy and mail) is done
		// before the checks below.
		AppHost.press(dialog, AlertDialog.BUTTON_POSITIVE);
		ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(report, cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void chineseTabListsAgesKeepsOneOpenAndOpensPoet() {
		// Age id 3 with a count of 0 has no poets, so it becomes the third group, at index 2, and
		// must show zero children.
		addEmptyGroup("insert into age values (?, ?, ?)", 3, "元代", 0);
		ChineseActivity tab = AppHost.<ChineseActivity>showTab(AppHost.launch(), 0).get();
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.exlist);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals(0, list.getExpandableListAdapter().getChildrenCount(2));
		list.expandGroup(0);
		// Expanding group 1 must collapse group 0: the list keeps at most one group open.
		list.expandGroup(1);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
		View poet = child(list, 1, 1);
		assertEquals("苏轼", text(poet, R.id.text1).getText().toString());
		// The second field shows the count followed by the suffix 篇, here 2 for two works.
		assertEquals("2篇", text(poet, R.id.text2).getText().toString());

		// clickChild expands group 0 first, which in turn collapses group 1 before the click.
		clickChild(list, 0, 0);
		assertFalse(list.isGroupExpanded(1));
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(WorksListActivity.class.getName(), intent.getComponent().getClassName());
		// The extras carry the poet's id and name, which WorksListActivity reads for its query and
		// title.
		assertEquals(1, intent.getIntExtra("authorid", 0));
		assertEquals("李白", intent.getStringExtra("authorname"));
	}

	@Test
	public void foreignTabListsCountriesAndOpensPoet() {
		// An id of 10002 puts the new empty group on the foreign tab rather than the Chinese one;
		// it lands at index 1.
		addEmptyGroup("insert into age values (?, ?, ?)", 10002, "法国", 0);
		ForeignActivity tab = AppHost.<ForeignActivity>showTab(AppHost.launch(), 1).get();
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.exlist);
		assertEquals(0, list.getExpandableListAdapter().getChildrenCount(1));
		// The group row itself shows a name and a count, read here from a new group view.
		View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("英国", text(group, R.id.text1).getText().toString());
		assertEquals("4篇", text(group, R.id.text2).getText().toString());
		// Child 1 of group 0 must lead to poet id 5.
		clickChild(list, 0, 1);
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(5, intent.getIntExtra("authorid", 0));
		assertEquals("莎士比亚", intent.getStringExtra("authorname"));
	}

	@Test
	public void worksListShowsTitlesAndFirstLinesAndOpensPoem() {
		// Builds the intent the Chinese tab would send, so the list can be tested without the
		// tabs.
		Intent intent = new Intent().putExtra("authorid", 1).putExtra("authorname", "李白");
		WorksListActivity works = Robolectric.buildActivity(WorksListActivity.class, intent).setup().get();
		// The activity's title is taken from the authorname extra.
		assertEquals("李白", works.getTitle().toString());
		ListView list = works.getListView();
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("静夜思", text(row, R.id.text1).getText().toString());
		assertEquals("床前明月光", text(row, R.id.text2).getText().toString());
		// Position 1 is clicked, and the started intent must carry that row's poem id, 14002.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent poem = shadowOf(works).getNextStartedActivity();
		assertEquals(PoetryActivity.class.getName(), poem.getComponent().getClassName());
		assertEquals(14002, poem.getIntExtra("ID", 0));
	}

	@Test
	public void formatsAreCountedLargestFirstAndTapLogsFormatId() {
		// The formats tab is index 2 of the main screen.
		FormatListActivity tab = AppHost.<FormatListActivity>showTab(AppHost.launch(), 2).get();
		ListView list = tab.getListView();
		// Seven formats, ordered by count, so the first row holds the largest, five works.
		assertEquals(7, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("七言绝句", text(first, R.id.text1).getText().toString());
		assertEquals("5篇", text(first, R.id.text2).getText().toString());
		list.performItemClick(first, 0, 0);
		// After the tap the row's background must be a drawable created from the pressed resource.
		assertEquals(R.drawable.btn_default_pressed_holo_light, shadowOf(first.getBackground()).getCreatedFromResId());
		// The last message logged under the tag shige must be 2 for the first row.
		assertEquals("2", ShadowLog.getLogsForTag("shige").get(ShadowLog.getLogsForTag("shige").size() - 1).msg);
	}

	@Test
	public void loreTabOpensEntryText() {
		// Sort id 3 with a count of 0 becomes a third, empty group on the lore tab.
		addEmptyGroup("insert into sort values (?, ?, ?)", 3, "修辞知识", 0);
		LoreActivity tab = AppHost.<LoreActivity>showTab(AppHost.launch(), 3).get();
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.exlist);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals(0, list.getExpandableListAdapter().getChildrenCount(2));
		assertEquals("押韵", text(child(list, 0, 1), R.id.text1).getText().toString());
		// Tapping child 1 of group 0 must start an entry screen of TYPE 2.
		clickChild(list, 0, 1);
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("TYPE", 0));
		// The started intent is fed to AuthorActivity to check that it shows the tapped entry's
		// title and text.
		AuthorActivity entry = Robolectric.buildActivity(AuthorActivity.class, intent).setup().get();
		assertEquals("押韵", entry.titleView.getText().toString());
		assertTrue(entry.contentView.getText().toString().startsWith("押韵指"));
	}

	@Test
	public void backOnEveryTabReturnsToFirstTab() {
		ShiGeActivity main = AppHost.launch();
		// Starts at 1 because back on the first tab has nothing to switch back to; tabs 1 to 4 are
		// each checked.
		for (int i = 1; i < 5; i++) {
			Activity tab = AppHost.showTab(main, i).get();
			// Back pressed in the child activity must move its parent's TabHost to tab 0.
			tab.onBackPressed();
			assertEquals(0, main.getTabHost().getCurrentTab());
		}
	}

	@Test
	public void savedTraditionalSettingShowsNamesInTraditional() {
		// commit writes the preference at once, before launch reads it; the file name and key must
		// match what the app reads.
		RuntimeEnvironment.getApplication().getSharedPreferences("hugh_conf", Context.MODE_PRIVATE)
				.edit().putBoolean("S_T", true).commit();
		ChineseActivity tab = AppHost.<ChineseActivity>showTab(AppHost.launch(), 0).get();
		// Launch must have copied the stored flag into AppSettings, which the tab then uses to
		// convert names.
		assertTrue(AppSettings.traditional);
		ExpandableListView list = (ExpandableListView) tab.findViewById(R.id.exlist);
		assertEquals("蘇軾", text(child(list, 1, 1), R.id.text1).getText().toString());
	}
}
