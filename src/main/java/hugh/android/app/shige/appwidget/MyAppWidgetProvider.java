/*
 * Fills each home-screen widget with a random poem read from the app database and sets up its
 * taps: the body opens the splash screen and the title opens PoetryActivity with the widget id.
 * onUpdate picks an id and loadPoetry opens the database, reads one row and closes it. The chosen
 * id is kept in the static lastPoetryId and also saved per widget through
 * MyAppWidgetConfigure.savePrefix. onEnabled and onDisabled switch a companion broadcast receiver
 * on and off as the first widget is added and the last one removed.
 */
package hugh.android.app.shige.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import hugh.android.app.common.SplashActivity;
import hugh.android.app.common.DebugLog;
import hugh.android.app.shige.PoetryActivity;
import hugh.android.app.shige.R;
import hugh.android.app.shige.DatabaseHelper;

import java.io.IOException;

/**
 * A widget provider that shows a randomly chosen poem.
 */
public class MyAppWidgetProvider extends AppWidgetProvider {

    /**
     * Id of the poem most recently loaded. loadPoetry overwrites it on every call, and it is
     * shared by all widgets in the process.
     */
    public static int lastPoetryId = 13001;

    /**
     * Returns {title with the format name in brackets, content, author name}; for example, title X
     * and format Y give "X[Y]". createDatabase runs before openDatabase on every call. An
     * IOException there is only printed, and the query still runs.
     */
    private static String[] loadPoetry(final Context ctx, final int poetryId) {
        try {
            new DatabaseHelper(ctx).createDatabase();
            DatabaseHelper.openDatabase();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        final Cursor c =
                DatabaseHelper.query("poetry",
                        new String[] { "authorid", "formatid", "title", "formatname", "authorname", "content", "head" },
                        " id=" + poetryId,
                        null);
        c.moveToFirst();
        // Column indices follow the projection above: 2 is title, 3 formatname, 4 authorname, 5
        // content.
        final String title = c.getString(2);
        final String formatName = c.getString(3);
        final String authorname = c.getString(4);
        final String content = c.getString(5);
        c.close();
        DatabaseHelper.closeDatabase();
        final String[] poetry = new String[] { title + "[" + formatName + "]", content, authorname };
        MyAppWidgetProvider.lastPoetryId = poetryId;
        return poetry;
    }

    /**
     * @param context The {@link Context} in which this receiver is running.
     * @param appWidgetIds The appWidgetIds for widgets that were deleted.
     */
    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        Log.d("ExampleAppWidgetProvider", "onDeleted");
        // Calls onWidgetDeleted once per deleted id; the id itself is not passed on.
        for (int i = 0, n = appWidgetIds.length; i < n; i++) {
            MyAppWidgetConfigure.onWidgetDeleted();
        }
    }

    @Override
    public void onDisabled(final Context context) {
        Log.d("ExampleAppWidgetProvider", "onDisabled");
        // DONT_KILL_APP keeps the app process running while the receiver is disabled.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName("hugh.android.app.shige", ".appwidget.ExampleBroadcastReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onEnabled(final Context context) {
        Log.d("ExampleAppWidgetProvider", "onEnabled");
        // Same component as in onDisabled, switched back on with the same flag.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName("hugh.android.app.shige", ".appwidget.ExampleBroadcastReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * @param context The {@link Context} in which this receiver is running.
     * @param appWidgetManager A {@link AppWidgetManager} object you can call {@link AppWidgetManager#updateAppWidget} on.
     * @param appWidgetIds The appWidgetIds for which an update is needed. Note that this may be all of the AppWidget instances
     *            for this provider, or just a subset of them.
     */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // Show a random poem in each of the widgets
        for (final int widgetId : appWidgetIds) {
            // Math.random() lies in [0, 1), so the id runs from 1 to 13000 inclusive. For example,
            // 0.5 gives 6500 + 1 = 6501, and 0.99999 gives 12999.87 + 1, which truncates to 13000.
            final int poetryId = (int) (Math.random() * 13000 + 1);
            final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_provider);
            // Each loop pass reopens and closes the database through loadPoetry.
            final String[] content = MyAppWidgetProvider.loadPoetry(context, poetryId);
            views.setTextViewText(R.id.tv_title, content[0]);
            views.setTextViewText(R.id.tv_content, content[1]);
            views.setTextViewText(R.id.tv_author, content[2]);
            // Request code 0 with no flags gives every widget the same splash PendingIntent, which
            // carries no extras.
            final PendingIntent pendingIntent =
                    PendingIntent.getActivity(context,
                            0 /*
                               * no requestCode
                               */, new Intent(context, SplashActivity.class), 0 /*
                                                                               * no flags
                                                                               */);
            views.setOnClickPendingIntent(R.id.tv_content, pendingIntent);
            final Intent intent = new Intent(context, PoetryActivity.class);
            final Bundle b = new Bundle();
            b.putInt("WID", widgetId);
            DebugLog.log(poetryId);
            // Stores the chosen poem id under this widget's key, where getPrefix can read it back;
            // getPrefix treats a stored 0 as absent and returns 100.
            MyAppWidgetConfigure.savePrefix(context, widgetId, poetryId);
            intent.putExtras(b);
            // Using the widget id as the request code keeps a separate PendingIntent per widget.
            // PendingIntents that differ only in extras are treated as the same one, so otherwise
            // every title would open with one widget's WID.
            final PendingIntent titlePendingIntent = PendingIntent.getActivity(context, widgetId, intent, 0);
            views.setOnClickPendingIntent(R.id.tv_title, titlePendingIntent);
            // Pushes the finished views for this widget only; the other ids get their own poem in
            // later iterations.
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }
}
