/*
 * Click listener on the widget configuration screen: it saves the typed poem id under the widget's
 * id and finishes with the result the widget host waits for.
 */
package hugh.android.app.shige.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

/**
 * Stores the typed poem id for the widget being configured and closes the screen.
 */
final class SaveClickListener implements View.OnClickListener {
    final MyAppWidgetConfigure activity;

    SaveClickListener(final MyAppWidgetConfigure myAppWidgetConfigure) {
        super();
        this.activity = myAppWidgetConfigure;
    }

    @Override
    public final void onClick(final View v) {
        // The field must hold a decimal int; otherwise parseInt throws before anything is saved.
        final int prefix = Integer.parseInt(this.activity.prefixInput.getText().toString());
        MyAppWidgetConfigure.savePrefix(this.activity, this.activity.appWidgetId, prefix);
        final Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.activity.appWidgetId);
        // A RESULT_OK carrying EXTRA_APPWIDGET_ID is what the host needs to keep the new widget.
        this.activity.setResult(Activity.RESULT_OK, resultValue);
        this.activity.finish();
    }
}
