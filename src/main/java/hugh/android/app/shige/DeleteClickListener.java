/*
 * Collects the favourites checked in the FActivity's adapter, removes them from the store in one
 * call, shows a toast and reloads the list.
 */
package hugh.android.app.shige;

import android.view.View;

import hugh.android.app.common.DialogUtils;
import hugh.android.app.common.FavoriteDatabase;

/**
 * Removes the checked favourites, then reloads the list.
 */
final class DeleteClickListener implements View.OnClickListener {
    final FActivity activity;

    DeleteClickListener(final FActivity fActivity) {
        super();
        this.activity = fActivity;
    }

    @Override
    public final void onClick(final View v) {
        // removeFavorites takes the ids as "id,id,".
        final StringBuilder ids = new StringBuilder();
        // Each checked position indexes activity.items; with positions 0 and 2 holding ids 7 and
        // 12 the string is "7,12,". With none checked it stays empty.
        for (final int position : this.activity.adapter.getCheckedPositions()) {
            ids.append(this.activity.items[position].id).append(',');
        }
        FavoriteDatabase.getInstance(this.activity);
        FavoriteDatabase.removeFavorites(ids.toString());
        DialogUtils.showToast(this.activity, R.string.tip_favorite_del);
        this.activity.loadFavorites();
    }
}
