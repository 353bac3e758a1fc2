/*
 * Dialog button handler that opens a mail composer for feedback by handing its stored context to
 * DialogUtils.sendFeedbackEmail.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;

final class AboutFeedbackListener implements DialogInterface.OnClickListener {
	private final Context context;
	AboutFeedbackListener(Context context){
		this.context=context;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtils.sendFeedbackEmail(context);
	}
}
