/*
 * Runs a background job that needs root: it copies the chosen regular and bold font files into
 * fontsFolder under fixed FontSwitcher names, then links the system Roboto fonts to those copies.
 * Callers set fontsFolder, the font names and the inherited listener and type before execute.
 * doInBackground checks root, then calls copyUserFonts and, only if that returns true,
 * switchSystemFonts, since the links point at the copies. Each stage posts a string resource
 * through publishProgress and sleeps two seconds, and a cancellation check comes before each
 * stage. onPostExecute hands the Boolean outcome and the bare file names to the listener.
 */
package app.setup;

import com.blogspot.telriren.kui.R;

import com.stericson.RootShell.RootShell;
import com.stericson.RootTools.RootTools;

import java.io.File;
import java.util.Locale;

/**
 * Background async task replacing the system fonts.
 *
 */

public class FontSwitcherTask extends FontTask<Void, Integer, Boolean> {
    /**
     * Destination folder for the FontSwitcher copies; when it is null or does not exist, both
     * copyUserFonts and switchSystemFonts return false.
     */
    public File fontsFolder;
    /**
     * Source path of the regular font; null or empty skips that style in the copy, link and result
     * steps.
     */
    public String regularFontName;
    /**
     * Source path of the bold font, with the same null or empty rule as regularFontName.
     */
    public String boldFontName;

    @Override
    public Boolean doInBackground(Void... params) {
        // Stays false on cancellation, denied root, any failed stage or an exception.
        boolean result = false;

        try {
            // isCancelled is checked only between stages; if cancel(true) interrupts a sleep, the
            // resulting InterruptedException lands in the catch below.
            if (!isCancelled()) {
                if (RootShell.isAccessGiven()) {
                    // requires the application to run as root
                    publishProgress(new Integer[] {2000, 60, R.string.root_access_given});
                    // Blocks the background thread for 2000 ms after the message; an interrupt
                    // here ends the task through the catch with result false.
                    Thread.sleep(2000);
                    AppFacade.log("root access given!");

                    if (!isCancelled()) {
                        // switchSystemFonts runs only after this returns true, because its links
                        // point at the copies made here.
                        if (copyUserFonts(regularFontName, boldFontName)) {
                            // user font copied!
                            publishProgress(new Integer[] {2000, 60, R.string.user_fonts_copied});
                            Thread.sleep(2000);
                            AppFacade.log("user fonts copied!");

                            if (!isCancelled()) {
                                if (switchSystemFonts()) {
                                    // system font patched!
                                    publishProgress(new Integer[] {2000, 60, R.string.system_fonts_patched});
                                    Thread.sleep(2000);
                                    AppFacade.log("system fonts switched!");
                                    // The only place result becomes true: root was given, both
                                    // styles were copied and both links were made.
                                    result = true;
                                } else {
                                    // system fonts not patched!
                                    publishProgress(new Integer[] {2000, 60, R.string.system_fonts_not_patched});
                                    Thread.sleep(2000);
                                    AppFacade.log("system fonts not switched!");
                                }
                            } else {
                                AppFacade.log("AssetChecker cancelled in doInBackground.");
                                // task was cancelled: clear the interrupted flag
                                Thread.interrupted();
                            }
                        } else {
                            // user fonts not copied!
                            publishProgress(new Integer[] {2000, 60, R.string.user_fonts_not_copied});
                            Thread.sleep(2000);
                            AppFacade.log("user fonts not copied!");
                        }
                    } else {
                        AppFacade.log("AssetChecker cancelled in doInBackground.");
                        // task was cancelled: clear the interrupted flag
                        Thread.interrupted();
                    }
                } else {
                    // root access denied!
                    publishProgress(new Integer[] {2000, 60, R.string.root_access_denied});
                    Thread.sleep(2000);
                    AppFacade.log("root access denied!");

                }
            } else {
                AppFacade.log("AssetChecker cancelled in doInBackground.");
                // task was cancelled: clear the interrupted flag
                Thread.interrupted();
            }
        } catch(Exception e) {
            // Any exception, including InterruptedException from a sleep, is printed and leaves
            // result false.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * AsyncTask calls this instead of onPostExecute once the task is cancelled, so the listener
     * gets no onResult in that case; super is not called, so the no-argument onCancelled is not
     * reached from here.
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
        // Index 0 holds the bold name and index 1 the regular one, the reverse of setFontNames; an
        // unset style gives an empty string. Example: regular "/sdcard/A.ttf" with bold null gives
        // {"", getFileName("/sdcard/A.ttf")}.
        String[] filePaths = new String[] {
                boldFontName != null && !boldFontName.isEmpty() ? AppFacade.getFileName(boldFontName): "",
                regularFontName != null && !regularFontName.isEmpty() ? AppFacade.getFileName(regularFontName): ""
        };

        // listener and type are inherited from FontTask and must be set before execute.
        listener.onResult(type, result, filePaths);
    }

    public void setFontsFolder(File path) {
        fontsFolder = path;
    }

    /**
     * Scores one point per style and returns true only at two. Example: regular copied with
     * permissions fixed and bold empty gives 1 + 1 = 2 and true; if chmodFile fails for the
     * regular copy, the score is 1 and the result false.
     */
    public final boolean copyUserFonts(String regularFont, String boldFont) {
        int copied = 0;

        // When the folder is missing, both styles are skipped, so copied stays 0 and the result is
        // false even when neither name is set.
        if (fontsFolder != null && fontsFolder.exists()) {
            AppFacade.log("Fonts folder exist");
            String info;

            // Whether a style is handled depends on the field, while the copy source is the
            // parameter; doInBackground passes the fields themselves.
            if (regularFontName != null && !regularFontName.isEmpty()) {
                // our user font
                String userFont = String.format("%s/%s", fontsFolder.getAbsolutePath(), "FontSwitcher-Regular.ttf");

                // An existing copy is deleted first; copyFile is still attempted when the delete
                // fails.
                if (RootTools.exists(userFont)) {
                    AppFacade.log(String.format("%s exist in fonts folder", "FontSwitcher-Regular.ttf"));

                    // This outcome is only reported. A style counts only after both the write and
                    // chmodFile with 644 succeed.
                    if (AppFacade.deleteFile(fontsFolder.getAbsolutePath(), "FontSwitcher-Regular.ttf", true)) {
                        info = String.format("%s deleted from fonts folder", userFont);
                    } else {
                        info = String.format("%s can not be deleted from fonts folder", userFont);
                    }
                } else {
                    info = String.format("%s not exist in fonts folder", "FontSwitcher-Regular.ttf");
                }
                AppFacade.log(info);

                // The source is always stored as FontSwitcher-Regular.ttf, whatever it is called,
                // and that is the name switchSystemFonts links to.
                if (AppFacade.copyFile(regularFont, fontsFolder.getAbsolutePath(), "FontSwitcher-Regular.ttf", true, false)) {
                    AppFacade.log(String.format("%s copied to %s", regularFont, userFont));

                    if (AppFacade.chmodFile(fontsFolder.getAbsolutePath(), "FontSwitcher-Regular.ttf", 644, true)) {
                        AppFacade.log(String.format("%s permissions fixed", userFont));
                        copied++;
                    } else {
                        info = String.format("%s permissions not fixed", userFont);
                        AppFacade.log(info);
                    }
                } else {
                    info = String.format("%s not copied to %s", regularFont, userFont);
                    AppFacade.log(info);
                }
            } else {
                // nothing to copy counts as done
                copied++;
            }

            // The same sequence as the regular block, using FontSwitcher-Bold.ttf.
            if (boldFontName != null && !boldFontName.isEmpty()) {
                // our user font
                String userFont = String.format("%s/%s", fontsFolder.getAbsolutePath(), "FontSwitcher-Bold.ttf");

                if (RootTools.exists(userFont)) {
                    AppFacade.log(String.format("%s exist in fonts folder", "FontSwitcher-Bold.ttf"));

                    if (AppFacade.deleteFile(fontsFolder.getAbsolutePath(), "FontSwitcher-Bold.ttf", true)) {
                        info = String.format("%s deleted from fonts folder", userFont);
                    } else {
                        info = String.format("%s can not be deleted from fonts folder", userFont);
                    }
                } else {
                    info = String.format("%s not exist in fonts folder", "FontSwitcher-Bold.ttf");
                }

                AppFacade.log(info);

                if (AppFacade.copyFile(boldFont, fontsFolder.getAbsolutePath(), "FontSwitcher-Bold.ttf", true, false)) {
                    AppFacade.log(String.format("%s copied to %s", boldFont, userFont));

                    if (AppFacade.chmodFile(fontsFolder.getAbsolutePath(), "FontSwitcher-Bold.ttf", 644, true)) {
                        AppFacade.log(String.format("%s permissions fixed", userFont));
                        copied++;
                    } else {
                        info = String.format("%s permissions not fixed", userFont);
                        AppFacade.log(info);
                    }
                } else {
                    info = String.format("%s not copied to %s", boldFont, userFont);
                    AppFacade.log(info);
                }
            } else {
                copied++;
            }
        } else {
            AppFacade.log("Fonts folder not exist");
        }

        AppFacade.log(String.format(Locale.US, "copied: %d", copied));

        return copied == 2;
    }

    /**
     * Links Roboto-Regular.ttf and Roboto-Bold.ttf to the FontSwitcher copies, counting as
     * copyUserFonts does. With both names empty it returns true having linked nothing.
     */
    public final boolean switchSystemFonts() {
        // Example: both names set, with the regular link made and the bold link failing, gives 1
        // and false.
        int patched = 0;

        // As in copyUserFonts, a missing fontsFolder leaves patched at 0, so the true result for
        // empty names needs the folder to exist.
        if (fontsFolder != null && fontsFolder.exists()) {
            AppFacade.log("Fonts folder exist");
            String info;

            if (regularFontName != null && !regularFontName.isEmpty()) {
                // Links point at the copy inside fontsFolder rather than at regularFontName, which
                // is why copyUserFonts must succeed first.
                String subsetFontName = "Roboto_Subset_HTC.ttf";
                // system font to replace
                String subsetFontPath = String.format("%s/%s", "/system/fonts", subsetFontName);
                // our user font
                String userFont = String.format("%s/%s", fontsFolder.getAbsolutePath(), "FontSwitcher-Regular.ttf");
                String originalFontAsset = String.format("%s/%s", "/system/fonts", "Roboto-Regular.ttf");

                // the subset font is replaced too when present, without counting
                if (RootTools.exists(subsetFontPath)) {
                    AppFacade.log(String.format("%s exist in system fonts folder", subsetFontName));

                    // A failed subset link is not logged and does not change the result.
                    if (AppFacade.createSymlink(userFont, "/system/fonts", subsetFontName, true)) {
                        AppFacade.log(String.format("%s switched to %s", userFont, subsetFontPath));
                    }
                }

                // Unlike copyUserFonts, no permission step follows this link.
                if (AppFacade.createSymlink(userFont, "/system/fonts", "Roboto-Regular.ttf", true)) {
                    info = String.format("%s switched to %s", userFont, originalFontAsset);
                    patched++;
                } else {
                    info = String.format("%s not switched to %s", userFont, originalFontAsset);
                }
                AppFacade.log(info);
            } else {
                // nothing to switch counts as done
                patched++;
            }

            // Bold links only Roboto-Bold.ttf and has no subset check.
            if (boldFontName != null && !boldFontName.isEmpty()) {
                String systemFontName = "Roboto-Bold.ttf";
                // our user font
                String userFont = String.format("%s/%s", fontsFolder.getAbsolutePath(), "FontSwitcher-Bold.ttf");
                String originalFontAsset = String.format("%s/%s", "/system/fonts", systemFontName);

                if (AppFacade.createSymlink(userFont, "/system/fonts", systemFontName, true)) {
                    info = String.format("%s switched to %s", userFont, originalFontAsset);
                    patched++;
                } else {
                    info = String.format("%s not switched to %s", userFont, originalFontAsset);
                }
                AppFacade.log(info);
            } else {
                patched++;
            }
        } else {
            AppFacade.log("Fonts folder not exist");
        }

        AppFacade.log(String.format(Locale.US, "patched: %d", patched));

        return patched == 2;
    }

    /**
     * Either name may be null or empty to leave that style unchanged. A set name is used as the
     * source for copyFile and for getFileName.
     */
    public void setFontNames(String regularFontName, String boldFontName) {
        // Only stores the names; nothing is checked until doInBackground runs.
        this.regularFontName = regularFontName;
        this.boldFontName = boldFontName;
    }
}
