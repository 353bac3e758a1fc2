/*
 * Copies the pending font color, size and background from SetActivity into AppSettings, persists
 * them and closes the screen.
 */
package hugh.android.app.common;

import android.view.View;

final class SaveSettingsListener implements View.OnClickListener {
	final SetActivity activity;

	SaveSettingsListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public final void onClick(View view) {
		AppSettings.fontColor = SetActivity.fontColor;
		AppSettings.fontSize = SetActivity.fontSize;
		AppSettings.bgColor = SetActivity.bgColor;
		AppSettings.saveSettings(activity.context);
		activity.finish();
	}
}
