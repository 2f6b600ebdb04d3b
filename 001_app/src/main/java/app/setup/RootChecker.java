/*
 * Checks root off the UI thread in three stages: an su binary, granted root access, then a busybox
 * or toybox binary. A failed stage ends the check early. Results reach a RootCheckCallback on the
 * main thread, so callback must be set before execute, as onPreExecute calls it first.
 */
package app.setup;

import android.os.AsyncTask;

import com.blogspot.telriren.kui.R;

import com.stericson.RootShell.RootShell;

public class RootChecker extends AsyncTask {
    public RootCheckCallback callback;

    /**
     * Returns 1 when root is granted and busybox or toybox is found, -1 when root is granted but
     * neither is, and 0 when su is missing, access is denied or the sleep is interrupted.
     */
    @Override
    public Object doInBackground(Object[] params) {
        try {
            if (!isCancelled()) {
                boolean suFound = !RootShell.findBinary("su", true).isEmpty();
                if (suFound) {
                    // Each progress triple is a delay in milliseconds, a second number and a
                    // string resource id; the delay equals the sleep that follows.
                    publishProgress(new Integer[]{2000, 60, R.string.su_binary_exist});
                    Thread.sleep(2000L);
                    AppFacade.log("su binary exist!");
                } else {
                    publishProgress(new Integer[]{6000, 60, R.string.su_binary_not_found});
                    Thread.sleep(6000L);
                    AppFacade.log("su binary not found!");
                    return 0;
                }
            }
            if (!isCancelled()) {
                if (RootShell.isAccessGiven()) {
                    publishProgress(new Integer[]{2000, 60, R.string.root_access_given});
                    Thread.sleep(2000L);
                    AppFacade.log("root access given!");
                } else {
                    publishProgress(new Integer[]{4000, 40, R.string.root_access_denied});
                    Thread.sleep(4000L);
                    AppFacade.log("root access denied!");
                    return 0;
                }
            }
            if (!isCancelled()) {
                boolean busyboxFound = !RootShell.findBinary("busybox", true).isEmpty();
                boolean toyboxFound = !RootShell.findBinary("toybox", true).isEmpty();
                if (busyboxFound || toyboxFound) {
                    publishProgress(new Integer[]{2000, 60, R.string.root_access_given_and_busybox_exist});
                    Thread.sleep(2000L);
                    AppFacade.log("root access given and busybox exist!");
                    return 1;
                } else {
                    publishProgress(new Integer[]{2000, 60, R.string.busybox_binaries_not_found});
                    Thread.sleep(2000L);
                    AppFacade.log("busybox binaries not found!");
                    return -1;
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared; the method then
            // falls through to return 0.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onCancelled(Object result) {
        // AsyncTask calls this instead of onPostExecute after cancel, so the callback gets
        // onCancel and no onResult.
        callback.onCancel();
        super.onCancelled(result);
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onResult((Integer) result);
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        callback.onProgress((Integer[]) values);
    }

    @Override
    public void onPreExecute() {
        callback.onCheckStarted();
    }

    public interface RootCheckCallback {
        void onResult(Integer result);

        void onCheckStarted();

        void onProgress(Integer... values);

        void onCancel();
    }
}
