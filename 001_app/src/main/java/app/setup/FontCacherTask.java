/*
 * Runs two steps in order: deleteSystemFonts removes each name in systemFontFiles from
 * /system/fonts, then copyAssetsToCache copies each name in assetFiles from the app's assets into
 * cacheDir, inherited from FontTask. isCancelled is checked before each step, and each step is
 * followed by a published progress triple and a 2000 ms sleep. Both name arrays and cacheDir must
 * be set before the task runs. onPostExecute passes the Boolean outcome and the inherited type to
 * the inherited listener.
 */
package app.setup;

import android.content.res.AssetManager;

import com.blogspot.telriren.kui.R;

import com.stericson.RootTools.RootTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Background task that first clears the listed system font files, then copies the listed assets
 * into cacheDir. The result is true only when the copy step fully succeeds.
 */
public class FontCacherTask extends FontTask {
    public final AssetManager assets;
    /**
     * Names requested from the assets root; iterated with for-each, so a null array throws
     * NullPointerException before any copy.
     */
    public String[] assetFiles;
    /**
     * Bare file names under /system/fonts; also iterated directly, so a null array throws
     * NullPointerException, which the catch in doInBackground does not cover.
     */
    public String[] systemFontFiles;

    public FontCacherTask(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Stays false on cancellation, interruption or a failed copy; the delete step's outcome
        // never changes it.
        boolean result = false;
        try {
            if (!isCancelled()) {
                // The delete outcome only picks which message is published; the copy step below
                // runs either way.
                if (deleteSystemFonts(systemFontFiles)) {
                    // The first element of each progress array equals the sleep that follows it,
                    // 2000 ms here.
                    publishProgress(new Integer[]{2000, 40, R.string.unneeded_files_cleaned_up});
                    Thread.sleep(2000L);
                    AppFacade.log("unneeded files cleaned up!");
                } else {
                    publishProgress(new Integer[]{2000, 40, R.string.unneeded_files_not_cleaned_up});
                    Thread.sleep(2000L);
                    AppFacade.log("unneeded files not cleaned up!");
                }
                // Cancellation is checked again between steps, so a cancel during the delete step
                // skips the copy.
                if (!isCancelled()) {
                    if (copyAssetsToCache(assetFiles)) {
                        publishProgress(new Integer[]{2000, 40, R.string.asset_files_cached});
                        // result is set only after this sleep, so an interrupt here sends control
                        // to the catch and a finished copy still returns false.
                        Thread.sleep(2000L);
                        AppFacade.log("assets file cached!");
                        result = true;
                    } else {
                        publishProgress(new Integer[]{2000, 40, R.string.asset_files_not_cached});
                        Thread.sleep(2000L);
                        AppFacade.log("assets file not cached!");
                    }
                } else {
                    // Reached when a cancel came during the delete step: files may already be gone
                    // from /system/fonts, but nothing is copied and false is returned.
                    AppFacade.log("AssetChecker cancelled in doInBackground.");
                    Thread.interrupted();
                }
            } else {
                AppFacade.log("AssetChecker cancelled in doInBackground.");
                Thread.interrupted();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            AppFacade.log("AssetChecker cancelled in doInBackground.");
        }
        return result;
    }

    @Override
    public void onCancelled(Object result) {
        // Only logs, so this class never tells the listener about a cancelled run.
        AppFacade.log("AssetChecker cancelled with result");
    }

    @Override
    public void onPostExecute(Object result) {
        // Unboxes the Boolean returned by doInBackground; type and listener are inherited
        // from FontTask.
        listener.onResult(type, (Boolean) result, null);
    }

    /**
     * Counts a name as removed when it is absent, or when deleteFile returns true for it. Returns
     * true only if every name counted, so an empty array returns true.
     */
    public final boolean deleteSystemFonts(String[] systemFontFiles) {
        int removed = 0;
        for (String filename : systemFontFiles) {
            // The joined path serves only the existence check and the logs; deleteFile takes the
            // folder and the name separately.
            String fontPath = String.format("%s/%s", "/system/fonts", filename);
            if (RootTools.exists(fontPath)) {
                AppFacade.log(String.format("%s exist in system fonts folder", fontPath));
                if (AppFacade.deleteFile("/system/fonts", filename, true)) {
                    removed++;
                    AppFacade.log(String.format("%s deleted from system fonts folder", fontPath));
                } else {
                    AppFacade.log(String.format("%s not deleted from system fonts folder", fontPath));
                }
            } else {
                // a font that is already absent counts as removed
                removed++;
                AppFacade.log(String.format("%s not exist in system fonts folder", fontPath));
            }
        }
        AppFacade.log(String.format(Locale.US, "deleted: %d, length: %d", removed, systemFontFiles.length));
        // Example: two names where the first is absent and deleting the second fails give removed
        // 1 against length 2, so false.
        return removed == systemFontFiles.length;
    }

    /**
     * Copies each requested name that matches a root asset entry, ignoring case. Returns true only
     * when copied equals the requested count, so an empty request returns true. A missing cacheDir
     * or any IOException returns false.
     */
    public final boolean copyAssetsToCache(String[] assetFiles) {
        boolean result = false;
        try {
            // cacheDir is checked once here, before any asset is opened.
            if ((cacheDir != null) && cacheDir.exists()) {
                AppFacade.log("Cache folder exist");
                int copied = 0;
                // AssetManager.list("") returns only the names at the top level of assets, so a
                // requested name inside a subfolder never matches.
                String[] assetEntries = assets.list("");
                for (String file : assetFiles) {
                    // A requested name matched by two entries differing only in case is copied and
                    // counted twice.
                    for (String entry : assetEntries) {
                        if (entry.equalsIgnoreCase(file)) {
                            File cacheFile = new File(cacheDir, file);
                            // Opens the matched entry, and writes it under the requested spelling.
                            // Both streams are closed, also when opening or writing throws.
                            try (InputStream in = assets.open(entry);
                                 OutputStream out = new FileOutputStream(cacheFile)) {
                                if (AppFacade.getInstance().copyStream(in, out)) {
                                    copied++;
                                    AppFacade.log(String.format("%s copied from assets folder to %s", file, cacheFile.getAbsolutePath()));
                                } else {
                                    AppFacade.log(String.format("%s not copied from assets folder to %s", file, cacheFile.getAbsolutePath()));
                                }
                                // Runs after either outcome of copyStream, so a failed copy still
                                // leaves the cache file in place with whatever was written.
                                out.flush();
                            }
                        }
                    }
                }
                AppFacade.log(String.format(Locale.US, "copied: %d, length: %d", copied, assetFiles.length));
                // Example: requesting KCL.apk and a.ttf when the assets root holds only kcl.apk
                // copies it once, to cacheDir/KCL.apk, giving copied 1 against 2, so false.
                result = copied == assetFiles.length;
            } else {
                AppFacade.log("Cache folder not exist");
            }
        } catch (IOException e) {
            // An IOException from assets.list or from any entry ends the whole loop and leaves
            // result false, even for files already copied.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCancelled() {
        AppFacade.log("AssetChecker cancelled without result");
    }
}
