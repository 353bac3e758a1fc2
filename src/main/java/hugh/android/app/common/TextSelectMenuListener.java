/*
 * Forwards a context menu click to the TxtView's handleMenuItem by item id and returns whether it
 * was handled.
 */
package hugh.android.app.common;

import android.view.MenuItem;

final class TextSelectMenuListener implements MenuItem.OnMenuItemClickListener {

	final TxtView view;

	TextSelectMenuListener(TxtView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		return view.handleMenuItem(menuItem.getItemId());
	}
}
