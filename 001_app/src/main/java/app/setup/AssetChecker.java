/*
 * Background check that every name in requiredFiles exists in the cacheDir folder, creating that
 * folder first if it is absent. doInBackground runs checkAssets, publishes a three-value progress
 * array carrying a status string id, pauses two seconds and returns the result. onPostExecute then
 * passes type, that result and the missing names to listener. requiredFiles must be assigned
 * before the task runs.
 */
package app.setup;

import com.blogspot.telriren.kui.R;

import java.io.File;
import java.util.ArrayList;

public class AssetChecker extends FontTask {
    public String[] requiredFiles;
    public ArrayList<String> missingFiles;

    @Override
    public Object doInBackground(Object[] args) {
        boolean assetsOK = false;
        try {
            if (!isCancelled()) {
                assetsOK = checkAssets();
                if (assetsOK) {
                    publishProgress(new Integer[]{2000, 20, R.string.asset_files_cached});
                    Thread.sleep(2000L);
                    AppFacade.log("assets file existed!");
                    return true;
                }
                publishProgress(new Integer[]{2000, 20, R.string.asset_files_not_exist});
                Thread.sleep(2000L);
                AppFacade.log("assets file not exist!");
            } else {
                // Clears the worker thread's interrupt flag; the task then returns false without
                // checking anything.
                Thread.interrupted();
                AppFacade.log("AssetChecker cancelled in doInBackground.");
            }
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Clears the interrupt flag again and falls through to return false.
            Thread.interrupted();
            assetsOK = false;
        }
        return assetsOK;
    }

    @Override
    public void onCancelled(Object result) {
        AppFacade.log("AssetChecker cancelled with result.");
    }

    @Override
    public void onPostExecute(Object result) {
        Boolean assetsOK = (Boolean)result;
        /* callback to listener */
        listener.onResult(this.type,assetsOK,missingFiles.toArray(new String[missingFiles.size()]));
    }

    public final boolean checkAssets() {
        // Rebuilt on each call so names from an earlier run never linger; an empty requiredFiles
        // gives an empty list and a true result.
        missingFiles = new ArrayList<String>();
        if (cacheDir.exists()) {
            AppFacade.log("Cache folder exist");
        } else {
            AppFacade.log("Cache folder not exist");
            if (cacheDir.mkdirs()) {
                AppFacade.log("Cache folder created");
            } else {
                // A failed mkdirs is only logged; the loop below then finds every required file
                // missing.
                AppFacade.log("Cache folder not created");
            }
        }
        for (String name : requiredFiles) {
            File requiredFile = new File(cacheDir, name);
            if (!requiredFile.exists()) {
                AppFacade.log(String.format("%s not exist in cache folder", name));
                missingFiles.add(name);
            }
        }
        return missingFiles.isEmpty();
    }

    @Override
    public void onCancelled() {
        AppFacade.log("AssetChecker cancelled without result.");
    }
}
