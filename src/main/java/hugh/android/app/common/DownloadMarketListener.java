/*
 * Positive button of the download dialog: opens the market search through DialogUtils.openMarket,
 * which only logs a failure.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class DownloadMarketListener implements DialogInterface.OnClickListener {
	private final Context context;
	DownloadMarketListener(Context context){
		this.context=context;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtils.openMarket(context);
	}
}
