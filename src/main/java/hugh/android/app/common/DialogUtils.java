/*
 * Static helpers that show centred toasts and the app's alert dialogs and launch other apps
 * through intents. Each dialog builder inflates the shared dialogbody layout, fills its text view
 * and wires its buttons to small listener classes that call back into these helpers: the about and
 * download dialogs reach openMarket and sendFeedbackEmail, the error dialog copies its report
 * before opening mail, and the exit dialog closes the database before ending the process. Market
 * and mail launches only log failures, while openDictionary falls back from one dictionary app to
 * a second and then to the download dialog.
 */
package hugh.android.app.common;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hugh.android.app.shige.R;

public final class DialogUtils {

	/**
	 * Shows the string resource as a short toast centred on screen instead of at the default
	 * bottom position.
	 */
	public static void showToast(Context context, int resId) {
		Toast toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Same as showToast but for a literal string, with the same centring.
	 */
	public static void showToastText(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Builds a plain-text send intent with a fixed subject and a signature line appended after a
	 * newline, then wraps it in a chooser so the user picks the target app.
	 */
	public static void shareText(Context context, String content) {
	    Intent i=new Intent(Intent.ACTION_SEND);
	    i.setType("text/plain");
	    i.putExtra(Intent.EXTRA_SUBJECT, "通过《中外诗歌精选》分享");
	    i.putExtra(Intent.EXTRA_TEXT, content+"\n--安卓应用《诗歌精选》[开发者作品]--");
	    i = Intent.createChooser(i, "分享到");
	    context.startActivity(i);
	}
	
	/**
	 * Tries the first dictionary app, then the second with the same "zi" extra, and shows the
	 * download dialog only when both launches throw; any exception, not only a missing activity,
	 * moves on to the next step.
	 */
	public static void openDictionary(Context context, String word) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("hugh.android.app.zidian","hugh.android.app.zidian.ZiDian"));
		intent.putExtra("zi", word);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			try {
				intent.setComponent(new ComponentName("hugh.android.app.zidianpro",
						"hugh.android.app.zidianpro.ZiDianPro"));
				context.startActivity(intent);
			} catch (Exception e2) {
				showDownloadDialog(context);
			}
		}
	}

	/**
	 * A missing market app is caught and only logged, so the caller and the user get no sign of
	 * failure.
	 */
	public static void openMarket(Context context) {
		try {
			Uri uri = Uri.parse("market://search?q=pub:sampledev");
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * As with the market, a missing mail application is only logged.
	 */
	public static void sendFeedbackEmail(Context context) {
		try {
			Uri uri = Uri.parse("mailto:feedback@mail.example");
			context.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Builds a plain-text report from the exception, AppSettings.extras and device and app
	 * details, shows it in a dialog, and its one button copies the report and opens a mail
	 * composer through CopyMailListener.
	 */
	public static void showErrorDialog(Context context, Exception e) {
		e.printStackTrace();
		// The report starts with the exception's toString and the extras, each followed by a
		// newline; the header and a blank line are put in front on the next line.
		String err = e + "\n" + AppSettings.extras + "\n";
		String msg = "错误报告:\n" + err + "\n" + "";
		try {
			// device info is appended only when the whole block succeeds
			msg += "MODEL:" + Build.MODEL
					+ "\nPRODUCT:" + Build.PRODUCT
					+ "\nBRAND:" + Build.BRAND
					+ "\nRELEASE:" + Build.VERSION.RELEASE
					+ "\nSDKLVL:" + Build.VERSION.SDK
					+ "\nAPP_V:" + context.getText(R.string.app_name)
					+ context.getText(R.string.version)
					+ "\nAPP_C:"
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
		}
		// Inflating with no parent is fine here because the dialog takes the view through setView.
		LayoutInflater factory = LayoutInflater.from(context);
		final View about = factory.inflate(R.layout.dialogbody, null);
		((TextView) about.findViewById(R.id.dialog_bodytext)).setText(msg);
		new AlertDialog.Builder(context).setIcon(R.drawable.icon)
				.setView(about).setTitle(R.string.dlg_error)
				.setPositiveButton(R.string.btn_copymsg, new CopyMailListener(context,msg))
				.create().show();
	}
	
	/**
	 * Shows the about text with three buttons: confirm only closes, feedback opens mail, and
	 * more-apps opens the market search.
	 */
	public static void showAboutDialog(Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		final View about = factory.inflate(R.layout.dialogbody, null);
		((TextView) about.findViewById(R.id.dialog_bodytext)).setText(R.string.aboutme);
		new AlertDialog.Builder(context).setIcon(R.drawable.hugh)
				.setView(about).setTitle(R.string.dlg_about)
				.setPositiveButton(R.string.btn_confirm, new AboutOkListener())
				.setNeutralButton(R.string.btn_feedback, new AboutFeedbackListener(context))
				.setNegativeButton(R.string.btn_moreapp, new AboutMarketListener(context))
				.create().show();
	}

	/**
	 * Shows the same about text under the app name; its single button has an empty listener, so
	 * pressing it only closes the dialog.
	 */
	public static void showCopyDialog(Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		final View about = factory.inflate(R.layout.dialogbody, null);
		((TextView) about.findViewById(R.id.dialog_bodytext)).setText(R.string.aboutme);
		new AlertDialog.Builder(context).setIcon(R.drawable.icon)
				.setView(about).setTitle(R.string.app_name)
				.setPositiveButton(R.string.btn_copymsg, new EmptyDialogListener())
				.create().show();
	}
	
	/**
	 * Reached from openDictionary when neither dictionary app starts; the positive button opens
	 * the market and the negative one opens feedback mail.
	 */
	public static void showDownloadDialog(Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		final View about = factory.inflate(R.layout.dialogbody, null);
		((TextView) about.findViewById(R.id.dialog_bodytext)).setText(R.string.download);
		new AlertDialog.Builder(context).setIcon(R.drawable.icon)
				.setView(about).setTitle(R.string.btn_confirm)
				.setPositiveButton(R.string.btn_moreapp, new DownloadMarketListener(context))
				.setNegativeButton(R.string.btn_feedback, new DownloadFeedbackListener(context))
				.create().show();
	}

	/**
	 * Confirm closes the shared database and then ends the whole process; cancel dismisses the
	 * dialog; the neutral button opens the market search.
	 */
	public static void showExitDialog(Context context) {
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.icon)
		.setMessage(R.string.dlg_requestexit)
		.setTitle(R.string.dlg_exit)
		.setPositiveButton(R.string.btn_confirm, new ExitConfirmListener())
		.setNegativeButton(R.string.btn_cancle, new DismissListener())
		.setNeutralButton(R.string.btn_moreapp, new ExitMarketListener(context))
		.create().show();        	
	} 

}
