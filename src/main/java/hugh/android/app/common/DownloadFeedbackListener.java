/*
 * Negative button of the download dialog: opens the feedback mail composer through
 * DialogUtils.sendFeedbackEmail with the stored context.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class DownloadFeedbackListener implements DialogInterface.OnClickListener {
	private final Context context;
	DownloadFeedbackListener(Context context){
		this.context=context;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtils.sendFeedbackEmail(context);
	}
}
