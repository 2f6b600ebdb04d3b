/*
 * Takes its inputs from public fields: cacheDir holds the source copies of fonts and KCL.apk,
 * fontFolder receives khmerFontNames, and /system/fonts receives systemFontNames, .kui copies of
 * backupFontNames and finally symlinks from each backupFontNames entry to the linkSourceNames font
 * at the same index in fontFolder. doInBackground drives the helpers in order; each helper returns
 * a boolean and logs every check through AppFacade, giving files mode 644 and the priv-app KCL
 * folder 755. onPostExecute passes the final Boolean to the inherited listener.
 */
package app.setup;

import android.os.Build;

import com.blogspot.telriren.kui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import com.stericson.RootShell.RootShell;
import com.stericson.RootTools.RootTools;

/**
 * Background task that backs up the stock system fonts, copies the Khmer fonts, installs KCL.apk
 * as a system app and then patches the system fonts. The public name arrays and folders are read
 * but never assigned here (apart from the setter), so they must be set before the task runs,
 * because a null array throws in the loops.
 */
public class FontPatcherTask extends FontTask
{
    /**
     * Read only by patchFonts, as the font in fontFolder that the backupFontNames entry at the
     * same index will point to; it needs at least as many entries as backupFontNames.
     */
    public String[] linkSourceNames;
    /**
     * Installed into /system/fonts by the second loop of copyFontFiles; a name not yet there must
     * exist in cacheDir under the same name.
     */
    public String[] systemFontNames;
    /**
     * Copied from cacheDir into fontFolder by the first loop of copyFontFiles.
     */
    public String[] khmerFontNames;
    /**
     * backupFonts keeps a .kui copy of each of these, then patchFonts replaces each with a
     * symlink.
     */
    public String[] backupFontNames;
    /**
     * Checked with File.exists on every use and never created here; when missing, the Khmer copy
     * and patching fail unless their arrays are empty, and the Roboto_Subset_HTC.ttf link is
     * skipped.
     */
    public File fontFolder;
    /**
     * Picks the install layout by API level: above 20 it is /system/priv-app/KCL/KCL.apk, on 19
     * and 20 it is /system/priv-app/KCL.apk, and below 19 it is /system/app/KCL.apk. Every branch
     * needs cacheDir to exist, even when the APK is already installed. Success returns early, and
     * each failure path assigns message, so the shared logging at the end always has a value.
     */
    public final boolean installKclSystemApp()
    {
        String message;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
        {
            // API above 20 KitKat Watch
            AppFacade.log("API above 20 KitKat Watch");
            if ((cacheDir != null) && cacheDir.exists())
            {
                AppFacade.log("Cache folder exist");
                // Above API 20 the APK lives in its own folder, so the folder path is passed on
                // and KCL.apk is appended later.
                String kclPermFile = String.format("%s/%s", "/system/priv-app", "KCL");
                String kclPermApkFile = String.format("%s/%s", kclPermFile, "KCL.apk");
                if (RootShell.exists(kclPermFile, true))
                {
                    AppFacade.log(String.format("%s exist in priv-app folder", kclPermFile));
                    // The KCL folder already exists, so it gets the mode 755 step before the APK
                    // inside it is checked or copied.
                    if (AppFacade.chmodFile("/system/priv-app", "KCL", 755, true))
                    {
                        AppFacade.log(String.format("%s permission fixed", kclPermApkFile));
                        // The APK is looked at only after the 755 step succeeded; if that step
                        // fails, message is set and false is returned without checking the APK.
                        if (RootTools.exists(kclPermApkFile))
                        {
                            AppFacade.log(String.format("%s exist in priv-app folder", kclPermApkFile));
                            // An APK that is already present is kept. Only its mode is checked and
                            // corrected, and it is never copied again from the cache.
                            return checkKclApkPermissions(kclPermFile);
                        } else
                        {
                            AppFacade.log(String.format("%s not exist in priv-app folder", kclPermApkFile));
                            // installKclFromCache has the priv-app/KCL layout hard-coded, so it is
                            // only used from this above-20 branch.
                            return installKclFromCache(cacheDir);
                        }
                    } else
                    {
                        message = String.format("%s permission not fixed", kclPermApkFile);
                    }
                } else
                {
                    AppFacade.log(String.format("%s not exist in priv-app folder", kclPermFile));
                    // A missing KCL folder is created with 755. The APK check that follows can
                    // still find a file, and if it does, that file is kept as is.
                    if (AppFacade.getInstance().makeDirectory("/system/priv-app", "KCL", 755, true))
                    {
                        AppFacade.log(String.format("%s created in priv-app folder", kclPermFile));
                        if (RootTools.exists(kclPermApkFile))
                        {
                            AppFacade.log(String.format("%s exist in priv-app folder", kclPermApkFile));
                            // Same handling as in the existing-folder branch: a found APK only
                            // gets its mode checked, otherwise it is copied from the cache.
                            return checkKclApkPermissions(kclPermFile);
                        } else
                        {
                            AppFacade.log(String.format("%s not exist in priv-app folder", kclPermApkFile));
                            return installKclFromCache(cacheDir);
                        }
                    } else
                    {
                        message = String.format("%s not created in priv-app folder", kclPermFile);
                    }
                }
            } else
            {
                message = "Cache folder not exist";
            }
        } else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT))
        {
            // API equal 20 or 19 KitKat Watch or KitKat
            AppFacade.log("API equal 20 or 19 KitKat Watch or KitKat");
            if ((cacheDir != null) && cacheDir.exists())
            {
                AppFacade.log("Cache folder exist");
                String privPermApkFile = String.format("%s/%s", "/system/priv-app", "KCL.apk");
                // On 19 and 20 an existing APK is kept and only its mode is checked, as in the
                // branch above.
                if (RootTools.exists(privPermApkFile))
                {
                    AppFacade.log(String.format("%s already exist", privPermApkFile));
                    // Passing the folder makes checkKclApkPermissions look at
                    // /system/priv-app/KCL.apk, the file found just above.
                    return checkKclApkPermissions("/system/priv-app");
                } else
                {
                    AppFacade.log(String.format("%s not exit", privPermApkFile));
                    // The source is cacheDir/KCL.apk, the name FontCacherTask.copyAssetsToCache
                    // writes for a requested KCL.apk; without that file the copy fails and false
                    // is returned.
                    String source = String.format("%s/%s", cacheDir.getAbsolutePath(), "KCL.apk");
                    String destination = String.format("%s/%s", "/system/priv-app", "KCL.apk");
                    // On 19 and 20 the APK goes straight into priv-app with no subfolder. A failed
                    // copy skips the 644 step and falls through to the shared logging.
                    if (AppFacade.copyFile(source, "/system/priv-app", "KCL.apk", true, false))
                    {
                        AppFacade.log(String.format("%s copied to %s", source, destination));
                        // Mode 644 is set only on the APK; on 19 and 20 no folder is created or
                        // changed.
                        if (AppFacade.chmodFile("/system/priv-app", "KCL.apk", 644, true))
                        {
                            AppFacade.log(String.format("%s permissions fixed", destination));
                            return true;
                        } else
                        {
                            message = String.format("%s permissions not fixed", destination);
                        }
                    } else message = String.format("%s not copied to %s", source, destination);
                }
            } else
            {
                message = "Cache folder not exist";
            }
        } else
        {
            // API below 20 KitKat Watch
            AppFacade.log("API below 20 KitKat Watch");
            if ((cacheDir != null) && cacheDir.exists())
            {
                AppFacade.log("Cache folder exist");
                String systemApkFile = String.format("%s/%s", "/system/app", "KCL.apk");
                // Below 19 an existing APK in /system/app is likewise kept and only its mode is
                // checked.
                if (RootTools.exists(systemApkFile))
                {
                    AppFacade.log(String.format("%s already exist", systemApkFile));
                    // Passing /system/app makes checkKclApkPermissions check /system/app/KCL.apk.
                    return checkKclApkPermissions("/system/app");
                } else
                {
                    AppFacade.log(String.format("%s not exist", systemApkFile));
                    String source = String.format("%s/%s", cacheDir.getAbsolutePath(), "KCL.apk");
                    String destination = String.format("%s/%s", "/system/app", "KCL.apk");
                    // Same steps as the 19 and 20 branch, but the target is /system/app.
                    if (AppFacade.copyFile(source, "/system/app", "KCL.apk", true, false))
                    {
                        AppFacade.log(String.format("%s copied to %s", source, destination));
                        if (AppFacade.chmodFile("/system/app", "KCL.apk", 644, true))
                        {
                            AppFacade.log(String.format("%s permissions fixed", destination));
                            return true;
                        } else
                        {
                            message = String.format("%s permissions not fixed", destination);
                        }
                    } else message = String.format("%s not copied to %s", source, destination);
                }
            } else
            {
                message = "Cache folder not exist";
            }
        }

        // Reached only on failure paths, each of which set message before getting here.
        AppFacade.log(message);

        return false;
    }

    /**
     * Only logs, with the same text FontCacherTask uses, so the log alone does not show which task
     * was cancelled; the listener is not called.
     */
    @Override
    public void onCancelled()
    {
        AppFacade.log("AssetChecker cancelled without result");
    }

    /**
     * As with the no-argument form, the result is dropped and the listener is not called.
     */
    @Override
    public void onCancelled(Object result)
    {
        AppFacade.log("AssetChecker cancelled with result");
    }

    @Override
    public void onPostExecute(Object result)
    {
        // doInBackground never returns null, so result is always TRUE or FALSE here.
        listener.onResult(type, (Boolean) result, null);
    }

    /**
     * Returns true only when every entry of both arrays ends as a file with mode 644. Example: 3
     * Khmer names and 2 system names give total 5, so all 5 must succeed. If fontFolder is
     * missing, none of fontNames are counted, so the result is false unless fontNames is empty.
     * Two empty arrays give 0 == 0, which is true.
     */
    public final boolean copyFontFiles(String[] fontNames, String[] systemFontNames)
    {

        int numOfSuccess = 0;
        int fontLength = fontNames.length;
        int systemFontLength = systemFontNames.length;
        int total = fontLength + systemFontLength;

        if ((fontFolder != null) && fontFolder.exists())
        {
            AppFacade.log("Font folder exist");

            for (String fontName : fontNames)
            {

                // Reset for each font; it becomes true only after an existing file passes the 644
                // check or after a copy and a 644 step both succeed.
                boolean success = false;

                String absFontFolder = fontFolder.getAbsolutePath();
                // toFont is the target path in fontFolder; destFile is built from it, while
                // chmodFile gets the folder and the name separately.
                String toFont = String.format("%s/%s", absFontFolder, fontName);

                File destFile = new File(toFont);
                // An existing file with mode 644 counts as done without comparing its contents, so
                // a stale copy is never replaced.
                if (destFile.exists())
                {
                    AppFacade.log(String.format("%s exist in %s", fontName, absFontFolder));

                    // font exists
                    int permRequired = 644;
                    // 644 is a decimal int literal (octal would be written 0644), so this
                    // comparison holds only when getPermissions returns exactly the int 644;
                    // chmodFile receives the same literal.
                    int fontPerm = AppFacade.getPermissions(toFont);
                    boolean permMatched = (fontPerm == permRequired);
                    if (permMatched)
                    {
                        // permission matched
                        success = true;
                        AppFacade.log(String.format("%s exist with correct permissions", toFont));
                    } else
                    {
                        AppFacade.log(String.format("%s exist but with incorrect permissions", toFont));
                        boolean permFixed = AppFacade.chmodFile(absFontFolder, fontName, permRequired, true);
                        if (!permFixed)
                        {
                            // could not change font permission
                            AppFacade.log(String.format("%s permissions not fixed", toFont));
                        } else
                        {
                            success = true;
                            AppFacade.log(String.format("%s permissions fixed", toFont));
                        }

                    }
                } else
                {
                    AppFacade.log(String.format("%s not exist in %s", fontName, absFontFolder));
                    // A missing Khmer font is taken from cacheDir/<name>; without cacheDir it
                    // simply counts as a failure.
                    if ((cacheDir != null) && cacheDir.exists())
                    {
                        AppFacade.log("Cache folder exist");
                        try
                        {
                            // Khmer fonts are written into fontFolder with plain Java streams, not
                            // through the root helpers that the /system/fonts branch uses.
                            File fromFont = new File(cacheDir.getAbsolutePath(), fontName);
                            try (InputStream srcStream = new FileInputStream(fromFont);
                                 OutputStream destStream = new FileOutputStream(destFile))
                            {
                                // The 644 step runs only after copyStream reports success. A failed
                                // copy leaves success false, but the streams are still closed
                                // afterwards.
                                boolean copied = AppFacade.copyStream(srcStream, destStream);
                                if (!copied)
                                {
                                    // font copy failed
                                    AppFacade.log(
                                            String.format("%s not copied to %s", fromFont.getAbsolutePath(), destFile.getAbsolutePath())
                                    );

                                } else
                                {
                                    AppFacade.log(String.format("%s copied to %s", fromFont.getAbsolutePath(), destFile.getAbsolutePath()));
                                    int permRequired = 644;
                                    boolean permFixed = AppFacade.chmodFile(absFontFolder, fontName, permRequired, true);
                                    if (!permFixed)
                                    {
                                        // could not change font permission
                                        AppFacade.log(String.format("%s permissions not fixed", toFont));
                                    } else
                                    {
                                        success = true;
                                        AppFacade.log(String.format("%s permissions fixed", toFont));
                                    }
                                }
                                // An IOException, for example when the cache copy of the font is
                                // missing, jumps to the catch and the font counts as failed; the
                                // streams that were opened are closed either way.
                                destStream.flush();
                            }
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            // Needed because success may already be true: if the copy and the 644
                            // step pass but flush or close then throws, the font still counts as
                            // failed.
                            success = false;
                        }
                    } else
                    {

                        AppFacade.log("Cache folder not exist");
                    }
                }

                String msg;
                if (success)
                {
                    msg = String.format("%s copied successfully", fontName);
                    // Counting is per array entry, so a name listed twice is handled and counted
                    // twice, and total counts it twice as well.
                    numOfSuccess++;
                } else
                {
                    msg = String.format("%s copying operation failed", fontName);
                }
                AppFacade.log(msg);
            }
        } else
        {
            AppFacade.log("Font folder not exist");
        }

        // This loop runs even when fontFolder is missing, so system fonts are still installed in
        // that case.
        for (String fontName : systemFontNames)
        {
            boolean success = false;

            String toFont = String.format("%s/%s", "/system/fonts", fontName);
            // /system/fonts is tested through RootTools.exists, whereas the fontFolder targets
            // above use File.exists.
            boolean fontExist = RootTools.exists(toFont);
            if (fontExist)
            {
                AppFacade.log(String.format("%s exist in %s", fontName, "/system/fonts"));

                // font exists
                int permRequired = 644;
                int fontPerm = AppFacade.getPermissions(toFont);
                boolean permMatched = (fontPerm == permRequired);
                if (permMatched)
                {
                    // permission matched
                    success = true;
                    AppFacade.log(String.format("%s exist with correct permissions", toFont));
                } else
                {
                    AppFacade.log(String.format("%s exist but with incorrect permissions", toFont));
                    boolean permFixed = AppFacade.chmodFile("/system/fonts", fontName, permRequired, true);
                    if (!permFixed)
                    {
                        // could not change font permission
                        AppFacade.log(String.format("%s permission not fixed", toFont));
                    } else
                    {
                        success = true;
                        AppFacade.log(String.format("%s permission fixed", toFont));
                    }

                }
            } else
            {
                AppFacade.log(String.format("%s not exist in %s", fontName, "/system/fonts"));
                // Without cacheDir a missing system font cannot be installed and counts as a
                // failure.
                if ((cacheDir != null) && cacheDir.exists())
                {
                    String fromFont = String.format("%s/%s", cacheDir.getAbsolutePath(), fontName);
                    AppFacade.log("Cache folder exist");
                    // /system/fonts is written through copyFile rather than
                    // FileOutputStream. The cache copy must carry the same file name as the
                    // target.
                    boolean copied = AppFacade.copyFile(fromFont, "/system/fonts", fontName, true, false);
                    if (!copied)
                    {
                        // font copy failed
                        AppFacade.log(String.format("%s not copied to %s", fromFont, toFont));
                    } else
                    {
                        AppFacade.log(String.format("%s copied to %s", fromFont, toFont));
                        int permRequired = 644;
                        boolean permFixed = AppFacade.chmodFile("/system/fonts", fontName, permRequired, true);
                        if (!permFixed)
                        {
                            // could not change font permission
                            AppFacade.log(String.format("%s permissions not fixed", toFont));
                        } else
                        {
                            success = true;
                            AppFacade.log(String.format("%s permission fixed", toFont));
                        }
                    }
                } else
                {
                    AppFacade.log("Cache folder not exist");
                }
            }

            String msg;
            if (success)
            {
                msg = String.format("%s copied successfully", fontName);
                numOfSuccess++;
            } else
            {
                msg = String.format("%s copying operation failed", fontName);
            }
            AppFacade.log(msg);
        }
        AppFacade.log(String.format(Locale.US, "copied: %d, length: %d", numOfSuccess, total));
        // An exact match is required. A single failure in either list makes the whole copy step
        // fail, and doInBackground then skips both the KCL install and the patching.
        return (numOfSuccess == total);
    }

    /**
     * Steps run in a fixed order: root check, backup, Khmer font copy, KCL install, patching.
     * Cancellation is checked between steps. A failed backup does not stop the run, a failed copy
     * skips install and patching, and a failed KCL install still lets patching run. The result is
     * true only when patching succeeds.
     */
    @Override
    public Object doInBackground(Object[] params)
    {

        // Assigned true in one place only; root denial, a failed copy or patch and every cancel
        // branch leave it false.
        boolean result = false;

        try
        {

            if (!isCancelled())
            {
                // Without root nothing else runs: the denied message is published, the thread
                // sleeps and false is returned.
                if (RootShell.isAccessGiven())
                {
                    // has root
                    publishProgress(new Integer[]{2000, 100, R.string.root_access_given});
                    // Each progress update is followed by a fixed 2000 ms pause. An interrupt
                    // during any pause goes to the catch below and returns whatever result holds
                    // at that point.
                    Thread.sleep(2000);
                    AppFacade.log("root access given!");

                    if (!isCancelled())
                    {
                        final boolean fontsBackedUp = backupFonts(backupFontNames);
                        if (fontsBackedUp)
                        {
                            // original fonts backed up
                            final String robotoSubsetHtc = "Roboto_Subset_HTC.ttf";
                            final File robotoSubsetHtcFontFile = new File(
                                    String.format("%s/%s", "/system/fonts", robotoSubsetHtc)
                            );
                            if (RootTools.exists(robotoSubsetHtcFontFile.getAbsolutePath()))
                            {
                                AppFacade.log(String.format("%s exist in system fonts folder", robotoSubsetHtc));
                                final boolean backedUp = backupFont(robotoSubsetHtc);
                                String msg;
                                if (backedUp)
                                {
                                    msg = String.format("%s backed up successfully", robotoSubsetHtc);
                                } else
                                {
                                    msg = String.format("%s backing up operation failed", robotoSubsetHtc);
                                }
                                AppFacade.log(msg);

                            }

                            // Published whenever backupFonts succeeded, whatever the
                            // Roboto_Subset_HTC.ttf backup returned.
                            publishProgress(new Integer[]{2000, 100, R.string.original_fonts_backed_up});
                            Thread.sleep(2000);
                            AppFacade.log("original fonts backed up!");
                        } else
                        {
                            publishProgress(new Integer[]{2000, 100, R.string.original_fonts_not_backed_up});
                            Thread.sleep(2000);
                            AppFacade.log("original fonts not backed up!");
                        }

                        if (!isCancelled())
                        {
                            // khmerFontNames go to fontFolder and systemFontNames go to
                            // /system/fonts.
                            final boolean fontsCopied = copyFontFiles(khmerFontNames, systemFontNames);
                            if (fontsCopied)
                            {
                                publishProgress(new Integer[]{2000, 100, R.string.khmer_fonts_copied});
                                Thread.sleep(2000);
                                AppFacade.log("khmer fonts copied!");
                                // This check has no else: if a cancel is seen here, the install is
                                // skipped, and the check below, if isCancelled still reports it,
                                // takes its cancel branch.
                                if (!isCancelled())
                                {
                                    boolean installed = installKclSystemApp();
                                    if (installed)
                                    {
                                        publishProgress(new Integer[]{2000, 100, R.string.kcl_apk_installed});
                                        Thread.sleep(2000);
                                        AppFacade.log("KCL.apk installed as system app!");
                                    } else
                                    {
                                        publishProgress(new Integer[]{2000, 100, R.string.kcl_apk_not_installed});
                                        Thread.sleep(2000);
                                        AppFacade.log("KCL.apk not installed as system app!");
                                    }
                                }

                                if (!isCancelled())
                                {
                                    // backupFontNames are the targets that get overwritten here.
                                    // That is why backupFonts must run first: a .kui copy made
                                    // after this step would hold the patched file.
                                    boolean fontsPatched = patchFonts(linkSourceNames, backupFontNames);
                                    if (fontsPatched)
                                    {
                                        // check if Roboto_Subset_HTC.ttf installed
                                        final String robotoSubsetHtc = "Roboto_Subset_HTC.ttf";
                                        final File robotoSubsetHtcFontFile = new File(
                                                String.format("%s/%s", "/system/fonts", robotoSubsetHtc)
                                        );
                                        if (RootTools.exists(robotoSubsetHtcFontFile.getAbsolutePath()))
                                        {
                                            AppFacade.log(String.format("%s exist in system fonts folder", robotoSubsetHtc));
                                            String msg;
                                            // This extra patch is attempted only when
                                            // Roboto_Subset_HTC.ttf exists. A failure here is only
                                            // logged and does not change the result.
                                            if ((fontFolder != null) && fontFolder.exists())
                                            {
                                                AppFacade.log("Font folder exist");
                                                // Example: this asks for
                                                // /system/fonts/Roboto_Subset_HTC.ttf to become a
                                                // symlink to fontFolder/Hanuman-Regular.ttf. It runs
                                                // even when the earlier .kui copy of that file was
                                                // skipped because backupFonts had failed.
                                                boolean linked = linkFont(fontFolder.getAbsolutePath(),
                                                        "Hanuman-Regular.ttf", robotoSubsetHtc);
                                                if (linked)
                                                {
                                                    msg = String.format("%s patched successfully", robotoSubsetHtc);
                                                } else
                                                {
                                                    msg = String.format("%s patching operation failed", robotoSubsetHtc);
                                                }
                                            } else
                                            {
                                                msg = "Font folder not exist";
                                            }
                                            AppFacade.log(msg);
                                        }

                                        publishProgress(new Integer[]{2000, 100, R.string.system_fonts_patched});
                                        Thread.sleep(2000);
                                        AppFacade.log("system fonts patched!");

                                        // This is set only after the pause above. An interrupt
                                        // during that pause leaves the result false even though
                                        // patching succeeded.
                                        result = true;

                                    } else
                                    {
                                        publishProgress(new Integer[]{2000, 100, R.string.system_fonts_not_patched});
                                        Thread.sleep(2000);
                                        AppFacade.log("system fonts not patched!");
                                    }
                                } else
                                {
                                    // Cancelled after the copy step and possibly after the
                                    // install, so copied fonts and KCL.apk stay in place but no
                                    // link is made.
                                    AppFacade.log("AssetChecker cancelled in doInBackground.");
                                    // Clears the current thread's interrupted status so that it
                                    // does not carry past this task. The return value is ignored.
                                    Thread.interrupted();
                                    // interrupted or canceled
                                }
                            } else
                            {
                                publishProgress(new Integer[]{2000, 100, R.string.khmer_fonts_not_copied});
                                Thread.sleep(2000);
                                AppFacade.log("khmer fonts not copied!");
                            }
                        } else
                        {
                            // Cancelled after the backup step, so .kui copies may exist but no
                            // font has been copied or linked.
                            AppFacade.log("AssetChecker cancelled in doInBackground.");
                            Thread.interrupted();
                            // interrupted or canceled
                        }
                    } else
                    {
                        // Cancelled after the root check but before the backup, so nothing on the
                        // device has changed yet.
                        AppFacade.log("AssetChecker cancelled in doInBackground.");
                        Thread.interrupted();
                    }
                } else
                {
                    publishProgress(new Integer[]{2000, 100, R.string.root_access_denied});
                    Thread.sleep(2000);
                    AppFacade.log("root access denied!");
                }
            } else
            {
                AppFacade.log("AssetChecker cancelled in doInBackground.");
                // Cancelled before the root check; nothing has been done.
                Thread.interrupted();
            }
        } catch (InterruptedException e)
        {
            // Steps finished before the interrupt, such as copied fonts or links already made, are
            // not undone.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The cacheDir parameter shadows the field, and the caller has already checked that it exists.
     * The source file is cacheDir/KCL.apk and the target is /system/priv-app/KCL/KCL.apk, which is
     * then set to 644. Returns false if either step fails.
     */
    public final boolean installKclFromCache(File cacheDir)
    {
        String message;
        String source = String.format("%s/%s", cacheDir.getAbsolutePath(), "KCL.apk");
        // Example: with cacheDir <cache> this copies <cache>/KCL.apk to
        // /system/priv-app/KCL/KCL.apk. The folder is not created here; both call sites run after
        // the KCL folder was found or created.
        String destDir = String.format("%s/%s", "/system/priv-app", "KCL");
        String destination = String.format("%s/%s", destDir, "KCL.apk");
        if (AppFacade.copyFile(source, destDir, "KCL.apk", true, false))
        {
            AppFacade.log(String.format("%s copied to %s", source, destination));
            if (AppFacade.chmodFile(destDir, "KCL.apk", 644, true))
            {
                AppFacade.log(String.format("%s installed", destination));
                return true;
            } else
            {
                message = String.format("%s permission not fixed", destination);
            }
        } else message = String.format("%s not copied to %s", source, destination);
        AppFacade.log(message);
        return false;
    }

    /**
     * Keeps a copy of /system/fonts/<name> as <name>.kui with mode 644. It tries three sources in
     * order: an existing .kui file, the live system font, and finally the cache copy. Example:
     * "Roboto-Regular.ttf" becomes "Roboto-Regular.ttf.kui".
     */
    public final boolean backupFont(String fontName)
    {
        String msg;
        String renamedTo = String.format("%s%s", fontName, ".kui");
        String renamedFontPath = String.format("%s/%s", "/system/fonts", renamedTo);
        // An existing .kui file wins, and the current system font is not read again. This way a
        // rerun after patching does not overwrite the first backup with the patched font.
        if (RootTools.exists(renamedFontPath))
        {
            // already renamed
            AppFacade.log(String.format("%s exist in system fonts folder", renamedTo));

            // An existing .kui counts as done once it has mode 644, whatever its contents.
            int permRequired = 644;
            int fontPerm = AppFacade.getPermissions(renamedFontPath);
            boolean permMatched = (fontPerm == permRequired);
            if (permMatched)
            {
                // permission matched
                msg = String.format("%s exist with correct permissions", renamedFontPath);
                AppFacade.log(msg);
                return true;
            } else
            {
                AppFacade.log(String.format("%s exist but with incorrect permissions", renamedFontPath));
                // A .kui whose mode cannot be set to 644 makes the call return false at once,
                // without falling back to the live font or the cache.
                boolean permFixed = AppFacade.chmodFile("/system/fonts", renamedTo, permRequired, true);
                if (!permFixed)
                {
                    // could not change font permission
                    msg = String.format("%s permissions not fixed", renamedFontPath);
                    AppFacade.log(msg);
                    return false;
                } else
                {
                    msg = String.format("%s permissions fixed", renamedFontPath);
                    AppFacade.log(msg);
                    return true;
                }
            }
        } else
        {
            AppFacade.log(String.format("%s not exist in system fonts folder", renamedTo));
        }

        String originalFontPath = String.format("%s/%s", "/system/fonts", fontName);
        // Second source, reached only when no .kui exists yet.
        if (RootTools.exists(originalFontPath))
        {
            // original font exists in system fonts folder
            AppFacade.log(String.format("%s exist in system fonts folder", fontName));
            int permRequired = 644;
            // The live font is brought to 644 before its copy is made, so the .kui copy comes from
            // a file with that mode.
            int fontPerm = AppFacade.getPermissions(originalFontPath);
            boolean permMatched = (fontPerm == permRequired);
            // When the mode fix fails, the copy to .kui is skipped, and msg is logged once at the
            // end.
            if (!permMatched)
            {
                AppFacade.log(String.format("%s exist but with incorrect permissions", originalFontPath));
                boolean permFixed = AppFacade.chmodFile("/system/fonts", fontName, permRequired, true);
                if (!permFixed)
                {
                    // could not change font permission
                    msg = String.format("%s permissions not fixed", originalFontPath);

                } else
                {
                    AppFacade.log(String.format("%s permissions fixed", originalFontPath));
                    // The original stays in place and the .kui file is a second copy. The last
                    // argument here is true, while the restore from cache below passes false.
                    boolean renamed = AppFacade.copyFile(originalFontPath, "/system/fonts", renamedTo, true, true);
                    if (renamed)
                    {
                        msg = String.format("%s copied with permissions to %s", originalFontPath, renamedFontPath);
                        AppFacade.log(msg);
                        return true;
                    } else
                    {
                        msg = String.format("%s not copy with permissions to %s", originalFontPath, renamedFontPath);
                    }
                }

            } else
            {
                AppFacade.log(String.format("%s exist with correct permissions", originalFontPath));
                // Same copy as in the branch above, reached when the live font already has mode
                // 644.
                boolean renamed = AppFacade.copyFile(originalFontPath, "/system/fonts", renamedTo, true, true);
                if (renamed)
                {
                    msg = String.format("%s copied with permissions to %s", originalFontPath, renamedFontPath);
                    AppFacade.log(msg);
                    return true;
                } else
                {
                    msg = String.format("%s not copy with permissions to %s", originalFontPath, renamedFontPath);
                }
            }

        } else
        {
            // finally check the original font copy in the cache folder
            AppFacade.log(String.format("%s not exist in system fonts folder", originalFontPath));
            // Used only when the system font itself is missing: the cache copy is written straight
            // to the .kui name, not to the original name.
            if ((cacheDir != null) && cacheDir.exists())
            {
                // cache folder exists
                AppFacade.log("Cache folder exist");
                // A File passed to %s prints its path, so getAbsoluteFile here gives the same
                // string as getAbsolutePath elsewhere.
                String sourceFont = String.format("%s/%s", cacheDir.getAbsoluteFile(), fontName);
                // Existence in the cache is tested through RootTools.exists, as for /system/fonts
                // paths, not through File.exists.
                boolean sourceExist = RootTools.exists(sourceFont);
                if (!sourceExist)
                {
                    // Neither the live font nor a cache copy exists, so there is nothing to back
                    // up and false is returned.
                    msg = String.format("%s not exist in cache folder", fontName);
                } else
                {
                    AppFacade.log(String.format("%s exist in cache folder", fontName));
                    boolean restored = AppFacade.copyFile(sourceFont, "/system/fonts", renamedTo, true, false);
                    if (!restored)
                    {
                        // font could not be restored
                        msg = String.format("%s not copied to %s", sourceFont, renamedFontPath);
                    } else
                    {
                        msg = String.format("%s copied to %s", sourceFont, renamedFontPath);
                        AppFacade.log(msg);

                        int permRequired = 644;
                        // Here 644 is applied after the copy, unlike the live-font path, where the
                        // mode is set before copying.
                        boolean permFixed = AppFacade.chmodFile("/system/fonts", renamedTo, permRequired, true);
                        if (!permFixed)
                        {
                            msg = String.format("%s permission not fixed", renamedFontPath);
                        } else
                        {
                            msg = String.format("%s permission fixed", renamedFontPath);
                            AppFacade.log(msg);
                            return true;
                        }
                    }
                }
            } else
            {
                msg = "Cache folder not exist";
            }
        }
        // Shared exit for every failure that did not return earlier; msg holds the last reason
        // set.
        AppFacade.log(msg);
        return false;
    }

    /**
     * Links /system/fonts/toFont to fontFolder/fromFont with createSymlink. Returns true only when
     * createSymlink reports success.
     */
    public final boolean linkFont(String fontFolder, String fromFont, String toFont)
    {
        // The fontFolder parameter shadows the field, so the caller chooses the folder; both calls
        // in this class pass fontFolder.getAbsolutePath().
        String source = String.format("%s/%s", fontFolder, fromFont);
        String targetLink = String.format("%s/%s", "/system/fonts", toFont);
        // Example: linkFont(<folder>, "Hanuman-Regular.ttf", "Roboto_Subset_HTC.ttf") asks for
        // /system/fonts/Roboto_Subset_HTC.ttf pointing at <folder>/Hanuman-Regular.ttf.
        boolean linked = AppFacade.createSymlink(source, "/system/fonts", toFont, true);
        if (linked)
        {
            // font file linked successfully
            AppFacade.log(String.format("%s linked to %s", source, targetLink));
            return true;
        } else
        {
            AppFacade.log(String.format("%s not linked to %s", source, targetLink));
        }
        return false;
    }

    /**
     * Returns true only when every name is backed up. An empty array gives 0 == 0, which is true.
     */
    public final boolean backupFonts(String[] fontNames)
    {

        boolean result = false;
        int numOfSuccess = 0;
        int length = fontNames.length;
        // backupFont runs for every name even after a failure, so one bad name still lets the rest
        // be backed up. Example: three names with one failure give 2 against 3, so false.
        for (String fontName : fontNames)
        {
            boolean success = backupFont(fontName);
            String msg;
            if (success)
            {
                msg = String.format("%s backed up successfully", fontName);
                numOfSuccess++;
            } else
            {
                msg = String.format("%s backing up operation failed", fontName);
            }
            AppFacade.log(msg);
        }
        AppFacade.log(String.format(Locale.US, "renamed: %d, length: %d", numOfSuccess, length));
        if (numOfSuccess == length)
        {
            result = true;
        }
        return result;
    }

    /**
     * The loop bound comes from toFontNames only, so fromFontNames must have at least as many
     * entries or the indexing throws. If fontFolder is missing, nothing is patched and the result
     * is true only for an empty toFontNames.
     */
    public final boolean patchFonts(String[] fromFontNames, String[] toFontNames)
    {

        int numOfSuccess = 0;
        boolean result = false;
        if ((fontFolder != null) && fontFolder.exists())
        {
            AppFacade.log("Font folder exist");
            for (int i = 0; i < toFontNames.length; i++)
            {
                // Entry i of toFontNames becomes a link to entry i of fromFontNames. Example: from
                // {A, B} and to {X} links only X to A, and B is ignored.
                boolean linked = linkFont(fontFolder.getAbsolutePath(), fromFontNames[i], toFontNames[i]);
                String msg;
                if (linked)
                {
                    msg = String.format("%s patched successfully", toFontNames[i]);
                    numOfSuccess++;
                } else
                {
                    msg = String.format("%s patching operation failed", toFontNames[i]);
                }
                AppFacade.log(msg);
            }
        } else
        {
            AppFacade.log("Font folder not exist");
        }
        AppFacade.log(String.format(Locale.US, "patched: %d, length: %d", numOfSuccess, toFontNames.length));

        // Example: 3 targets with 2 links made gives false, yet the 2 links stay in place.
        if (numOfSuccess == toFontNames.length)
        {
            result = true;
        }

        return result;
    }

    /**
     * Keeps the array reference, not a copy, so later changes to the caller's array reach
     * patchFonts.
     */
    public void setLinkSourceNames(String[] linkFontNames)
    {
        this.linkSourceNames = linkFontNames;
    }

    /**
     * privPermFile is the folder, not the APK. Returns true when KCL.apk inside it already has
     * mode 644 or the 644 step succeeds, and false only when that step fails.
     */
    public final boolean checkKclApkPermissions(String privPermFile)
    {
        String message;
        // Example: /system/priv-app/KCL gives /system/priv-app/KCL/KCL.apk for the mode check,
        // while chmodFile gets the folder and KCL.apk separately.
        String privPermKclApkFile = String.format("%s/%s", privPermFile, "KCL.apk");

        // A missing APK also fails this comparison, so the 644 step is attempted on it anyway.
        if (AppFacade.getPermissions(privPermKclApkFile) != 644)
        {

            AppFacade.log(String.format("%s permission is incorrect", privPermKclApkFile));
            boolean permFixed = AppFacade.chmodFile(privPermFile, "KCL.apk", 644, true);
            if (!permFixed)
            {
                message = String.format("%s permissions not fixed", privPermKclApkFile);
                AppFacade.log(message);
                return false;
            } else message = String.format("%s permissions fixed", privPermKclApkFile);

        } else message = String.format("%s permissions is correct", privPermKclApkFile);

        AppFacade.log(message);


        return true;
    }
}
