package hugh.android.app.shige;

import android.os.AsyncTask;

import hugh.android.app.common.DebugLog;
import hugh.android.app.common.DialogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Copies a file in the background. Params are the source path, the destination path and the
 * message shown on success.
 */
final class CopyTask extends AsyncTask {

    final FActivity activity;

    private CopyTask(final FActivity fActivity) {
        super();
        this.activity = fActivity;
    }

    CopyTask(final FActivity fActivity, final byte unused) {
        this(fActivity);
    }

    private String copyFile(final String... args) {
        // Starts as the success message. It is replaced by the failure text if the destination
        // can't be created or any step throws.
        String result = args[2];
        // Destination file
        File st;
        FileOutputStream fout = null;
        FileInputStream fin = null;
        try {
            final String sr = args[0];
            final String st0 = args[1];
            DebugLog.log("sr=" + sr);
            DebugLog.log("st=" + st0);
            final File sr1 = new File(sr);
            st = new File(st0);
            // Deletes and waits 100 ms until the destination is gone, so createNewFile starts with
            // no file there.
            while (st.exists()) {
                st.delete();
                Thread.sleep(100);
            }

            st.getParentFile().mkdirs();
            if (st.createNewFile()) {
                fin = new FileInputStream(sr1);
                fout = new FileOutputStream(st);
                final byte[] buf = new byte[1024];
                int count;
                // read returns -1 at end of stream. Only the bytes actually read are written, in
                // chunks of up to 1024.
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
            // Close errors are ignored; the result is already settled by this point.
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
    protected final Object doInBackground(final Object... params) {
        return copyFile((String[]) params);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final String txt = (String) result;
        DialogUtils.showToastText(this.activity.activity, txt);
        // Shows the result text, then reloads the favourites.
        this.activity.loadFavorites();
    }

}
