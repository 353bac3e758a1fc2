/*
 * Empties the favourites store and makes the FActivity reload its list so the cleared state shows
 * at once.
 */
package hugh.android.app.shige;

import android.view.View;

import hugh.android.app.common.FavoriteDatabase;

/**
 * Removes every favourite, then reloads the list.
 */
final class ClearClickListener implements View.OnClickListener {
    final FActivity activity;

    ClearClickListener(final FActivity fActivity) {
        super();
        this.activity = fActivity;
    }

    @Override
    public final void onClick(final View v) {
        // The return value is not used; the static clear is called only after getInstance has
        // received the activity.
        FavoriteDatabase.getInstance(this.activity);
        FavoriteDatabase.clearFavorites();
        this.activity.loadFavorites();
    }
}
