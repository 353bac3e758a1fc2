/*
 * Sleeps about one second on a background thread, then on the main thread starts ShiGeActivity and
 * finishes the splash activity, so back does not return to it.
 */
package hugh.android.app.common;

import android.content.Intent;
import android.os.AsyncTask;

import hugh.android.app.shige.ShiGeActivity;

final class SplashTask extends AsyncTask<Void, Void, Void> {
	final SplashActivity activity;

	SplashTask(SplashActivity activity) {
		this.activity = activity;
	}

	private static Void pause() {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			// An interruption is only logged; the task still completes and onPostExecute still
			// opens the next screen.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return pause();
	}

	@Override
	protected final void onPostExecute(Void result) {
		activity.startActivity(new Intent(activity, ShiGeActivity.class));
		activity.finish();
	}
}
