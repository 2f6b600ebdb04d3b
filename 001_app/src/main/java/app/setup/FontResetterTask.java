/*
 * Restores the original system fonts off the main thread. doInBackground first checks root access,
 * then calls restoreFonts over fontNames, which calls restoreFont once per name. restoreFont
 * deletes the current font and copies it back from its ".kui" backup in /system/fonts, or else
 * from cacheDir, using AppFacade file helpers. Each stage publishes a progress triple of 2000, 40
 * and a string resource, then sleeps 2000 ms. The Boolean result reaches listener.onResult with
 * type in onPostExecute, while a cancelled task only logs. fontNames must be set before execute;
 * cacheDir, listener and type are inherited and are not set here.
 */
package app.setup;

import com.blogspot.telriren.kui.R;

import com.stericson.RootShell.RootShell;
import com.stericson.RootTools.RootTools;

import java.util.Locale;

/**
 * Background async task restoring the original system fonts.
 *
 */

public class FontResetterTask extends FontTask<Void, Integer, Boolean> {
    /**
     * Must be non-null before execute. An empty array counts as fully restored.
     */
    public String[] fontNames;

    @Override
    public Boolean doInBackground(Void... params) {
        // Only a full restore of every name sets this to true, so root denial, cancellation, any
        // failed name or an interrupted sleep all return false.
        boolean result = false;

        try {
            // Cancellation is checked only here and after the root stage. A cancel that arrives
            // during the restore lets the file work finish, but AsyncTask then calls onCancelled
            // instead of onPostExecute.
            if (!isCancelled()) {
                if (RootShell.isAccessGiven()) {
                    // requires the application to run as root
                    publishProgress(new Integer[] {2000, 40, R.string.root_access_given});
                    // Sleeps for the same 2000 ms sent as the first progress value. Each stage
                    // below follows this pattern.
                    Thread.sleep(2000);
                    AppFacade.log("root access given!");

                    if (!isCancelled()) {
                        // Only fontNames decides success. The subset font below is restored only
                        // when its backup exists, and it never changes the result.
                        if (restoreFonts(fontNames)) {
                            // system font restored!
                            if (RootTools.exists("/system/fonts/" + "Roboto_Subset_HTC.ttf" + ".kui")) {
                                AppFacade.log(String.format("%s exist in system fonts folder", "Roboto_Subset_HTC.ttf"));

                                if (restoreFont("Roboto_Subset_HTC.ttf"))
                                    AppFacade.log(String.format("%s restored successfully", "Roboto_Subset_HTC.ttf"));
                                else
                                    AppFacade.log(String.format("%s restoring operation failed", "Roboto_Subset_HTC.ttf"));
                            }

                            publishProgress(new Integer[] {2000, 40, R.string.original_fonts_reset});
                            Thread.sleep(2000);
                            AppFacade.log("original fonts reset!");
                            // This is set only after the final sleep, so an interrupt during that
                            // sleep still returns false even though the fonts were restored.
                            result = true;
                        } else {
                            // system font not installed!
                            publishProgress(new Integer[] {2000, 40, R.string.original_fonts_not_reset});
                            Thread.sleep(2000);
                            AppFacade.log("original fonts not reset!");
                        }
                    } else {
                        AppFacade.log("AssetChecker cancelled in doInBackground.");
                        // task was cancelled: clear the interrupted flag
                        Thread.interrupted();
                    }
                } else {
                    // root access denied!
                    publishProgress(new Integer[] {2000, 40, R.string.root_access_denied});
                    Thread.sleep(2000);
                    AppFacade.log("root access denied!");

                }
            } else {
                AppFacade.log("AssetChecker cancelled in doInBackground.");
                // task was cancelled: clear the interrupted flag
                Thread.interrupted();
            }
        } catch (InterruptedException e) {
            // An interrupted sleep lands here and leaves result false, whatever stage was reached.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * After cancel(), AsyncTask calls these instead of onPostExecute, so the listener gets no
     * onResult.
     */
    @Override
    public void onCancelled(Boolean result) {
        AppFacade.log("AssetChecker cancelled with result");
    }

    @Override
    public void onCancelled() {
        AppFacade.log("AssetChecker cancelled without result");
    }

    @Override
    public void onPostExecute(Boolean result) {
        // listener is used without a null check, so it must be set before the task completes.
        listener.onResult(type, result, null);
    }

    /**
     * Restores one font in /system/fonts from its ".kui" backup, or else from cacheDir. For
     * "Roboto-Regular.ttf" the backup is "/system/fonts/Roboto-Regular.ttf.kui". Returns true only
     * when a copy step succeeds.
     */
    public final boolean restoreFont(String fontName) {
        // Only one of the three copy paths below can set this to true; every other branch leaves
        // it false.
        boolean result = false;
        // For "Roboto-Regular.ttf", backupFontName is "Roboto-Regular.ttf.kui" and
        // originalFontAsset is "/system/fonts/Roboto-Regular.ttf".
        String backupFontName = String.format("%s%s", fontName, ".kui");
        String backupFontAsset = String.format("%s/%s", "/system/fonts", backupFontName);
        String originalFontAsset = String.format("%s/%s", "/system/fonts", fontName);

        // Holds the message of the latest stage. It is logged once after the delete stage and once
        // at the end.
        String info;

        // The delete stage runs before any source is checked, and the restore below goes ahead
        // whether the font was absent, deleted or not deleted.
        if (RootTools.exists(originalFontAsset)) {
            AppFacade.log(String.format("%s exist in system fonts folder", fontName));

            // The outcome of this step is only reported and never decides the result.
            if (AppFacade.deleteFile("/system/fonts", fontName, true)) {
                info = String.format("%s deleted from system fonts folder", fontName);
            } else {
                info = String.format("%s not delete from system fonts folder", fontName);
            }
        } else {
            info = String.format("%s not exist in system fonts folder", fontName);
        }

        AppFacade.log(info);

        if (RootTools.exists(backupFontAsset)) {
            AppFacade.log(String.format("%s exist in system fonts folder", backupFontName));

            // The backup is copied directly only when it reports 644. Otherwise chmodFile with 644
            // runs on it first, and the copy is skipped if that fails.
            if (AppFacade.getPermissions(backupFontAsset) == 644) {
                AppFacade.log(String.format("%s exist with correct permission", backupFontAsset));

                // This copy passes true for both trailing flags, while the cache copy below passes
                // false for the last flag and runs chmodFile separately.
                if (AppFacade.copyFile(backupFontAsset, "/system/fonts", fontName, true, true)) {
                    info = String.format("%s copied with permissions to %s", backupFontAsset, originalFontAsset);
                    result = true;
                } else {
                    info = String.format("%s not copy with permissions to %s", backupFontAsset, originalFontAsset);
                }
            } else {
                AppFacade.log(String.format("%s exist but with incorrect permission", backupFontAsset));

                if (AppFacade.chmodFile("/system/fonts", backupFontName, 644, true)) {
                    AppFacade.log(String.format("%s permissions fixed", backupFontName));

                    if (AppFacade.copyFile(backupFontAsset, "/system/fonts", fontName, true, true)) {
                        info = String.format("%s copied with permissions to %s", backupFontAsset, originalFontAsset);
                        result = true;
                    } else {
                        info = String.format("%s not copy with permissions to %s", backupFontAsset, originalFontAsset);
                    }
                } else {
                    info = String.format("%s permissions not fixed", backupFontName);
                }
            }
        } else {
            AppFacade.log(String.format("%s not exist in system fonts folder", backupFontName));

            // Without a backup, cacheDir/fontName is the source. A null or missing cacheDir means
            // failure.
            if (cacheDir != null && cacheDir.exists()) {
                AppFacade.log("Cache folder exist");
                // The source path is cacheDir's absolute path, then "/", then fontName.
                String workingFontAsset = String.format("%s/%s", cacheDir.getAbsolutePath(), fontName);

                if (RootTools.exists(workingFontAsset)) {
                    AppFacade.log(String.format("%s exist in cache folder", fontName));

                    if (AppFacade.copyFile(workingFontAsset, "/system/fonts", fontName, true, false)) {
                        AppFacade.log(String.format("%s copied to %s", workingFontAsset, originalFontAsset));

                        // Success here needs both the write and chmodFile with 644 on the
                        // written file.
                        if (AppFacade.chmodFile("/system/fonts", fontName, 644, true)) {
                            info = String.format("%s permission fixed", originalFontAsset);
                            result = true;
                        } else {
                            info = String.format("%s permission not fixed", originalFontAsset);
                        }
                    } else {
                        info = String.format("%s not copied to %s", workingFontAsset, originalFontAsset);
                    }
                } else {
                    info = String.format("%s not exist in external cache folder", fontName);
                }
            } else {
                info = "Cache folder not exist";
            }
        }

        // Logs the outcome of whichever branch ran, so each call ends with exactly one result
        // message.
        AppFacade.log(info);

        return result;
    }

    /**
     * Tries every name even after a failure. Returns true only when all succeed, so an empty array
     * gives true.
     */
    public final boolean restoreFonts(String[] names) {
        // Counts successes only. The loop never stops early, so every name gets its own restore
        // attempt and log line.
        int restored = 0;

        // names must be non-null; a null array throws NullPointerException here, which
        // doInBackground does not catch.
        for (String name : names) {
            String info;
            if (restoreFont(name)) {
                restored++;
                info = String.format("%s restored successfully", name);
            } else {
                info = String.format("%s restoring operation failed", name);
            }

            AppFacade.log(info);
        }

        AppFacade.log(String.format(Locale.US, "restored: %d, length: %d", restored, names.length));

        // For example, with three names and two restored, 2 != 3 and the result is false; with no
        // names, 0 == 0 and the result is true.
        return restored == names.length;
    }
}
