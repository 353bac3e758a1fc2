package hugh.android.app.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.shige.R;

/**
 * Launcher screen. It loads the saved settings, shows the app name and lets SplashTask open the
 * main screen.
 */
public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSettings.loadSettings(this);
		TextView nameView = new TextView(this);
		nameView.setText(R.string.app_name);
		nameView.setTextSize(32);
		nameView.setGravity(Gravity.CENTER);
		setContentView(nameView);
		new SplashTask(this).execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
