/*
 * Checks the home-screen widget: what MyAppWidgetProvider draws for each widget and where its taps
 * lead, its enable and disable broadcasts, and the MyAppWidgetConfigure screen. Robolectric's
 * AppWidgetManager shadow creates the widgets, runs the provider's update and keeps the view each
 * widget was given. Each widget shows the poem whose id MyAppWidgetConfigure.getPrefix returns for
 * that widget, so the checks read that id back before comparing texts.
 */
package hugh.android.app.shige.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hugh.android.app.common.SplashActivity;
import hugh.android.app.shige.AppHost;
import hugh.android.app.shige.DatabaseHelper;
import hugh.android.app.shige.PoetryActivity;
import hugh.android.app.shige.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home-screen widget and its configuration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * The application context, shared by the widget manager, preferences and database.
	 */
	private Application context;

	@Before
	public void setUp() {
		// Clears static state left by an earlier test.
		AppHost.reset();
		context = RuntimeEnvironment.getApplication();
	}

	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	@Test
	public void updateShowsTheStoredPoemAndItsTapsOpenTheApp() {
		// The widget draws ids 1 to 13000, the full collection's range: give each one a row.
		new DatabaseHelper(context);
		// OPEN_READWRITE does not create the file, so this relies on the DatabaseHelper built
		// above.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("shige").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// One transaction for all 13000 inserts, so they commit together instead of one at a time.
		db.beginTransaction();
		for (int i = 1; i <= 13000; i++) {
			// The placeholders take id, title, author and content; the other columns are fixed,
			// with 古诗 as format.
			db.execSQL("insert into poetry values (?, 1, 1, ?, '古诗', ?, ?, '')",
					new Object[] { i, "题" + i, "作者" + i, "内容" + i });
		}
		// Marks the transaction good, so endTransaction commits instead of rolling back.
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		// Creates two widgets and runs the provider's update for them.
		int[] ids = shadowOf(AppWidgetManager.getInstance(context))
				.createWidgets(MyAppWidgetProvider.class, R.layout.appwidget_provider, 2);
		for (int wid : ids) {
			// The poem id stored for this widget; every id from 1 to 13000 has a row.
			int poem = MyAppWidgetConfigure.getPrefix(context, wid);
			View widget = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(wid);
			// The title shows the format in brackets after it, for poem 7 that is 题7[古诗].
			assertEquals("题" + poem + "[古诗]", text(widget, R.id.tv_title));
			assertEquals("内容" + poem, text(widget, R.id.tv_content));
			assertEquals("作者" + poem, text(widget, R.id.tv_author));

			widget.findViewById(R.id.tv_title).performClick();
			Intent open = shadowOf(context).getNextStartedActivity();
			// The title tap carries the widget id as the WID extra.
			assertEquals(wid, open.getIntExtra("WID", 0));
			// Built from the tap's intent, the poem screen must show the widget's poem.
			PoetryActivity shown = Robolectric.buildActivity(PoetryActivity.class, open).setup().get();
			assertEquals("题" + poem, ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());

			// The content tap opens the app's splash screen instead.
			widget.findViewById(R.id.tv_content).performClick();
			assertEquals(SplashActivity.class.getName(),
					shadowOf(context).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void enableDisableAndDeleteBroadcastsRun() {
		// The receiver's state is read through the package manager after each broadcast.
		ComponentName receiver = new ComponentName("hugh.android.app.shige", ".appwidget.ExampleBroadcastReceiver");
		MyAppWidgetProvider provider = new MyAppWidgetProvider();
		// The enabled broadcast must switch the receiver on.
		provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				context.getPackageManager().getComponentEnabledSetting(receiver));
		// A delete for widget id 3 must run without error.
		provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3));
		// The disabled broadcast must switch the receiver off.
		provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				context.getPackageManager().getComponentEnabledSetting(receiver));
	}

	@Test
	public void configureSavesTypedPoemForTheWidget() {
		// A widget with nothing stored gives 100.
		assertEquals(100, MyAppWidgetConfigure.getPrefix(context, 5));
		Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
		MyAppWidgetConfigure activity = Robolectric.buildActivity(MyAppWidgetConfigure.class, intent).setup().get();
		assertTrue(activity.isFinishing());
		((EditText) activity.findViewById(R.id.appwidget_prefix)).setText("14002");
		// Saving stores the typed number as the poem id for widget 5.
		activity.findViewById(R.id.save_button).performClick();
		assertEquals(14002, MyAppWidgetConfigure.getPrefix(context, 5));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result carries the widget id back, as the widget host expects from a configure
		// screen.
		assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}
}
