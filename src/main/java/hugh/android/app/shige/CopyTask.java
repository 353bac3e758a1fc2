/*
 * Copies one file in the background, then shows the outcome in a toast and reloads the owner's
 * favorites. execute takes three strings: source path, target path, and the message to show on
 * success. copyFile returns that message, or a failure string from resources if the target cannot
 * be created or any step throws. onPostExecute runs on the UI thread after doInBackground, so the
 * toast and reload follow the finished copy.
 */
package hugh.android.app.shige;

import android.os.AsyncTask;

import hugh.android.app.common.DebugLog;
import hugh.android.app.common.DialogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class CopyTask extends AsyncTask<String, Void, String> {

    final FActivity activity;

    CopyTask(final FActivity fActivity) {
        super();
        this.activity = fActivity;
    }

    private String copyFile(final String... args) {
        // Starts as the success message and is replaced only on a failure path.
        String result = args[2];
        FileOutputStream fout = null;
        FileInputStream fin = null;
        try {
            final String sourcePath = args[0];
            final String targetPath = args[1];
            DebugLog.log("sr=" + sourcePath);
            DebugLog.log("st=" + targetPath);
            final File source = new File(sourcePath);
            final File target = new File(targetPath);
            // Deletes any existing target and waits 100 ms between checks, so createNewFile below
            // starts with no file present.
            while (target.exists()) {
                target.delete();
                Thread.sleep(100);
            }

            target.getParentFile().mkdirs();
            if (target.createNewFile()) {
                fin = new FileInputStream(source);
                fout = new FileOutputStream(target);
                final byte[] buf = new byte[1024];
                int count;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((count = fin.read(buf)) > 0) {
                    fout.write(buf, 0, count);
                }
            }
            else {
                result = this.activity.activity.getString(R.string.back_re_fail);
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
            result = this.activity.activity.getString(R.string.back_re_fail);
        }
        finally {
            // Errors while closing are swallowed so they cannot replace the result already chosen.
            try {
                if (fout != null) {
                    fout.close();
                }
                if (fin != null) {
                    fin.close();
                }
            }
            catch (final Exception e) {
            }
        }
        return result;
    }

    @Override
    protected final String doInBackground(final String... params) {
        return copyFile(params);
    }

    @Override
    protected final void onPostExecute(final String result) {
        DialogUtils.showToastText(this.activity.activity, result);
        this.activity.loadFavorites();
    }

}
