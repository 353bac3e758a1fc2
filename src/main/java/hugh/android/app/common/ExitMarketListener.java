/*
 * Neutral button of the exit dialog: opens the market search through DialogUtils.openMarket
 * instead of exiting.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class ExitMarketListener implements DialogInterface.OnClickListener {
	private final Context context;
	ExitMarketListener(Context context){
		this.context=context;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtils.openMarket(context);
	}
}
