/*
 * Button handler that copies its text to the clipboard and then opens a mail composer addressed to
 * the feedback address.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

final class CopyMailListener implements
		DialogInterface.OnClickListener {
	private final Context context;
	private final String text;
	CopyMailListener(Context context, String text){
		this.context=context;
		this.text=text;
	}
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
		Uri uri = Uri.parse("mailto:feedback@mail.example");
		// The intent carries no body, so the clipboard copy is the only way the text reaches the
		// message.
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		context.startActivity(it);
	}
}
