package hugh.android.app.shige;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import hugh.android.app.common.AppSettings;
import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does under Robolectric what the device does for the app: starts it from the launcher, and runs
 * a tab's activity inside ShiGeActivity, since Robolectric's TabHost only records the tabs.
 */
public final class AppHost {

	/**
	 * Forgets what an earlier run left in the app's static fields; each run has a new data folder.
	 */
	public static void reset() {
		DatabaseHelper.closeDatabase();
		FavoriteDatabase.instance = null;
		AppSettings.traditional = false;
		AppSettings.fontSize = 20;
		AppSettings.fontColor = 0xff000000;
		AppSettings.bgColor = 0xffcbcbcb;
		// AsyncTasks run on the calling thread; their results come with the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Launches SplashActivity, lets its task finish and starts the activity it opens.
	 */
	public static ShiGeActivity launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(ShiGeActivity.class, next).setup().get();
	}

	/**
	 * Shows tab index of the main screen: its activity runs with ShiGeActivity as parent.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> showTab(ShiGeActivity host, int index) {
		TabHost tabHost = host.getTabHost();
		tabHost.setCurrentTab(index);
		TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(tabHost)).getCurrentTabSpec();
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
			ReflectionHelpers.setField(controller.get(), "mParent", host);
			return controller.setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Presses a dialog button; the dialog hands the press on through the main looper.
	 */
	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The label of each tab, in order.
	 */
	public static String[] tabLabels(ShiGeActivity host) {
		TabHost tabHost = host.getTabHost();
		ShadowTabHost shadow = Shadow.extract(tabHost);
		int current = tabHost.getCurrentTab();
		String[] labels = new String[5];
		for (int i = 0; i < labels.length; i++) {
			tabHost.setCurrentTab(i);
			labels[i] = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadow.getCurrentTabSpec())).getIndicatorLabel();
		}
		tabHost.setCurrentTab(current);
		return labels;
	}
}
