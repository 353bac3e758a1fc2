/*
 * Deletes the favorite with the dialog's poetryId, shows a toast and returns RESULT_FIRST_USER so
 * the caller can reload its list.
 */
package hugh.android.app.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hugh.android.app.shige.R;

final class DeleteFavoriteListener implements View.OnClickListener {

	final CustomDialogActivity activity;

	DeleteFavoriteListener(CustomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// This must run first, because removeFavorite works on the static instance that
		// getInstance sets.
		FavoriteDatabase.getInstance(activity);
		FavoriteDatabase.removeFavorite(CustomDialogActivity.poetryId);
		DialogUtils.showToast(activity, R.string.tip_favorite_del);
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_FIRST_USER, intent);
		activity.finish();
	}
}
