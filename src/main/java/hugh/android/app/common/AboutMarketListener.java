/*
 * Dialog button handler that hands its stored context to DialogUtils.openMarket, which starts a
 * market search and only logs failure.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class AboutMarketListener implements DialogInterface.OnClickListener {
	private final Context context;
	AboutMarketListener(Context context){
		this.context=context;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtils.openMarket(context);
	}
}
