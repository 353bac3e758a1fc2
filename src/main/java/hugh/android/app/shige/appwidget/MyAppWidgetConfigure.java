package hugh.android.app.shige.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import hugh.android.app.shige.R;

/**
 * The configuration screen for the poetry app widget.
 */
public class MyAppWidgetConfigure extends Activity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries the widget id.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    EditText prefixInput;

    /**
     * @param context The context the Activity is running in.
     * @param appWidgetId The ID of the App Widget being configured.
     * @return The stored prefix for the App Widget, or 100 if none is stored.
     */
    public static int getPrefix(final Context context, final int appWidgetId) {
        // 100 is the default. A stored 0 also counts as unset, so 0 is never returned. For
        // example, nothing stored gives getInt 0, which becomes 100.
        int prefix = 100;
        // Any failure reading preferences falls back to 100.
        try {
            // Same file name as savePrefix. The key is "prefix_" plus the widget id, for example
            // prefix_7.
            final SharedPreferences prefs =
                    context.getSharedPreferences("hugh.android.app.shige.appwidget.ExampleAppWidgetProvider",
                            Context.MODE_PRIVATE);
            prefix = prefs.getInt("prefix_" + appWidgetId, 0);
            if (prefix == 0) {
                prefix = 100;
            }
        }
        catch (final Exception e) {
        }
        return prefix;
    }

    static void onWidgetDeleted() {
    }

    /**
     * @param context The context the App Widget is in.
     * @param widgetId The ID of the App Widget being configured.
     * @param prefix The prefix for this App Widget.
     */
    static void savePrefix(final Context context, final int widgetId, final int prefix) {

        final SharedPreferences.Editor prefs =
                context.getSharedPreferences("hugh.android.app.shige.appwidget.ExampleAppWidgetProvider",
                        Context.MODE_PRIVATE).edit();
        prefs.putInt("prefix_" + widgetId, prefix);
        // commit writes synchronously before returning.
        prefs.commit();
    }

    /**
     * Created in the field initializer, so the listener already exists when onCreate wires the
     * save button.
     */
    View.OnClickListener saveListener = new SaveClickListener(this);

    /**
     * @param savedInstanceState The App Widgets current instance, null if it does not already exist.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Accept the widget at once and close this screen right away.
        this.setResult(RESULT_OK, getIntent());
        this.finish();
        this.setResult(RESULT_CANCELED);

        this.setContentView(R.layout.appwidget_configure);
        this.prefixInput = (EditText) findViewById(R.id.appwidget_prefix);
        findViewById(R.id.save_button).setOnClickListener(this.saveListener);

        // Find the widget id from the intent.
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // Falls back to INVALID_APPWIDGET_ID when the extra is absent.
            this.appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (this.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }
}
