/*
 * Drives the font patch and its reset through StepperActivity's buttons on a temporary folder that
 * TestDevice registers as the rooted device's file system, then checks the files, modes, links and
 * saved preferences that result. Each test first calls open, which writes the stock fonts, fills
 * the app cache with every asset in R.array.compares and clicks accept, so the saved "patched"
 * flag alone chooses step 3 or step 4. The binaries passed to open decide which root tools the
 * device offers, and leaving out "su" makes the patch button turn into the how-to-root action.
 * tearDown clears the device property so no later test sees this folder.
 */
package com.blogspot.telriren.kui;

import static com.blogspot.telriren.kui.TestDevice.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.setup.FontPatcherTask;

/** The patch (step 3) and the reset (step 4) on the device stand-in, with their branches. */
@RunWith(RobolectricTestRunner.class)
public class StepperPatchTest {
    /**
     * A fresh folder for each test, deleted after it, so devices never leak between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by open: the device root and its system/fonts folder; both stay null until open runs.
     */
    private File device;
    private File fonts;
    private StepperActivity activity;
    private SharedPreferences prefs;

    @After
    public void tearDown() {
        // The property is global to the JVM, so it must be cleared even when a test fails.
        TestDevice.remove();
    }

    /**
     * A device holding the stock fonts (mode 644), the assets in the cache, and the stepper opened
     * past step 1: the check passes and the saved progress picks the step.
     */
    private void open(boolean patched, String... binaries) throws Exception {
        // Each named binary becomes an empty file in system/xbin, which is how a test picks su,
        // busybox or toolbox.
        device = TestDevice.create(tmp.newFolder("device"), binaries);
        fonts = new File(device, "system/fonts");
        for (String name : new String[]{"Roboto-Regular.ttf", "Roboto-Bold.ttf"}) {
            // The content "stock <name>" lets later asserts tell a restored backup apart from a
            // cached asset.
            Path font = Files.write(new File(fonts, name).toPath(), ("stock " + name).getBytes());
            // Mode 644 so that assertFile, which requires rw-r--r--, can prove a backup kept the
            // stock mode.
            Files.setPosixFilePermissions(font, PosixFilePermissions.fromString("rw-r--r--"));
        }
        activity = Robolectric.buildActivity(StepperActivity.class).setup().get();
        prefs = activity.getSharedPreferences("kui_preferences", 0);
        // commit writes at once, so the flag is stored before accept is clicked.
        prefs.edit().putBoolean("patched", patched).commit();
        // With every asset already cached, the check after accept finds nothing missing and moves
        // past step 2.
        for (String name : activity.getResources().getStringArray(R.array.compares)) {
            try (InputStream in = activity.getAssets().open(name)) {
                Files.copy(in, cached(name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        activity.findViewById(R.id.button_accept).performClick();
        // Waiting on both containers keeps the next click from landing while step 2 is still
        // visible.
        waitUntil(() -> shown(patched ? R.id.container_content_step_4 : R.id.container_content_step_3)
                && !shown(R.id.container_content_step_2));
    }

    private File cached(String name) {
        return new File(activity.getCacheDirectory(), name);
    }

    private byte[] cachedBytes(String name) throws Exception {
        return Files.readAllBytes(cached(name).toPath());
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * NOFOLLOW_LINKS reports a link's own mode, not its target's, so a link can never pass as a
     * 644 file.
     */
    private static String mode(File file) throws Exception {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath(), LinkOption.NOFOLLOW_LINKS));
    }

    private static void assertFile(File file, byte[] content) throws Exception {
        // A file counts only if it is a regular file with mode 644 and exactly the expected bytes.
        assertFalse(file + " is a link", Files.isSymbolicLink(file.toPath()));
        assertEquals(file.getName(), "rw-r--r--", mode(file));
        assertArrayEquals(file.getName(), content, Files.readAllBytes(file.toPath()));
    }

    private void assertLink(String name, String target) throws Exception {
        Path link = new File(fonts, name).toPath();
        // isRegularFile follows the link, so a dangling link fails here.
        assertTrue(name + " is not a link to a font", Files.isSymbolicLink(link) && Files.isRegularFile(link));
        // The target is compared as an absolute path string, so a relative link fails even if it
        // resolves.
        assertEquals(new File(activity.getFilesDir(), target).getAbsolutePath(), Files.readSymbolicLink(link).toString());
    }

    /** Clicks a button of the restart dialog that is showing. */
    private static void clickRestartDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work the click posts, so the preference is stored before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void patchBacksUpCopiesInstallsAndLinks() throws Exception {
        open(false, "su", "busybox", "chmod");
        activity.findViewById(R.id.button_patch_fonts).performClick();
        // The flag alone is not enough; step 4 must show and step 3 hide before the files are
        // checked.
        waitUntil(() -> prefs.getBoolean("patched", false) && shown(R.id.container_content_step_4)
                && !shown(R.id.container_content_step_3));

        // Backups keep the stock content and mode.
        assertFile(new File(fonts, "Roboto-Regular.ttf.kui"), "stock Roboto-Regular.ttf".getBytes());
        assertFile(new File(fonts, "Roboto-Bold.ttf.kui"), "stock Roboto-Bold.ttf".getBytes());
        for (String name : activity.getResources().getStringArray(R.array.hanuman_fonts)) {
            assertFile(new File(activity.getFilesDir(), name), cachedBytes(name));
        }
        assertFile(new File(fonts, "KhmerUI-Regular.ttf"), cachedBytes("KhmerUI-Regular.ttf"));
        // On SDK 35 the app goes into its own priv-app/KCL folder, which must have mode 755.
        assertEquals("rwxr-xr-x", mode(new File(device, "system/priv-app/KCL")));
        assertFile(new File(device, "system/priv-app/KCL/KCL.apk"), cachedBytes("KCL.apk"));
        // Regular links to HanumanUI-Regular.ttf and Bold to Hanuman-Bold.ttf, both in the app's
        // files folder.
        assertLink("Roboto-Regular.ttf", "HanumanUI-Regular.ttf");
        assertLink("Roboto-Bold.ttf", "Hanuman-Bold.ttf");

        assertEquals("HanumanUI-Regular.ttf", prefs.getString("switched_regular_font", ""));
        assertTrue(activity.findViewById(R.id.button_reset_patched_fonts).isEnabled());
        // Cancel on the restart dialog records that no restart was done
        clickRestartDialog(DialogInterface.BUTTON_NEGATIVE);
        // contains plus a default of true proves that false was stored, not just absent.
        assertTrue(prefs.contains("restarted"));
        assertFalse(prefs.getBoolean("restarted", true));
    }

    @Test
    public void toolboxLnLinksWhereNoFontStoodBefore() throws Exception {
        open(false, "su", "toolbox", "chmod");
        // no stock Roboto-Bold.ttf: its link is the first entry of that name
        assertTrue(new File(fonts, "Roboto-Bold.ttf").delete());
        activity.findViewById(R.id.button_patch_fonts).performClick();
        waitUntil(() -> prefs.getBoolean("patched", false));
        assertLink("Roboto-Regular.ttf", "HanumanUI-Regular.ttf");
        assertLink("Roboto-Bold.ttf", "Hanuman-Bold.ttf");
    }

    @Test
    public void resetRestoresFromBackupOrCacheAndReturnsToStep3() throws Exception {
        // open(true) lands on step 4 without patching, so the patched state is built by hand
        // below.
        open(true, "su", "busybox", "chmod");
        // patched by hand: Roboto-Regular.ttf has its backup, Roboto-Bold.ttf has none
        for (String name : activity.getResources().getStringArray(R.array.hanuman_fonts)) {
            Files.copy(cached(name).toPath(), new File(activity.getFilesDir(), name).toPath());
        }
        File regular = new File(fonts, "Roboto-Regular.ttf");
        File bold = new File(fonts, "Roboto-Bold.ttf");
        assertTrue(regular.renameTo(new File(fonts, "Roboto-Regular.ttf.kui")));
        assertTrue(bold.delete());
        Files.createSymbolicLink(regular.toPath(), new File(activity.getFilesDir(), "HanumanUI-Regular.ttf").toPath());
        Files.createSymbolicLink(bold.toPath(), new File(activity.getFilesDir(), "Hanuman-Bold.ttf").toPath());
        // A wrong regular name and switched=true, which the reset must overwrite.
        prefs.edit().putBoolean("switched", true).putString("switched_regular_font", "X.ttf").commit();

        activity.findViewById(R.id.button_reset_patched_fonts).performClick();
        waitUntil(() -> !prefs.getBoolean("patched", true) && shown(R.id.container_content_step_3)
                && !shown(R.id.container_content_step_4));

        // Regular comes back from its .kui backup; Bold, which has no backup, comes back from the
        // cached asset.
        assertFile(regular, "stock Roboto-Regular.ttf".getBytes());
        assertFile(bold, cachedBytes("Roboto-Bold.ttf"));
        assertFalse(prefs.getBoolean("switched", true));
        assertEquals("Roboto-Regular.ttf", prefs.getString("switched_regular_font", ""));
        assertEquals("Roboto-Bold.ttf", prefs.getString("switched_bold_font", ""));
        assertTrue(activity.findViewById(R.id.button_patch_fonts).isEnabled());
        assertFalse(prefs.getBoolean("restarted", true));
        // OK on the restart dialog restarts Android through the root tools
        ShadowLog.clear();
        clickRestartDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("restarted", false));
        // The restart is seen only through the "Kill zygote" message logged under the RootTools
        // tag.
        assertTrue(ShadowLog.getLogsForTag("RootTools").stream().anyMatch(l -> l.msg.equals("Kill zygote")));
    }

    @Test
    public void failedCopySkipsInstallAndPatching() throws Exception {
        open(false, "su", "busybox", "chmod");
        // With one cached asset gone, the copy step fails partway through the patch.
        assertTrue(cached("KhmerUI-Regular.ttf").delete());
        activity.findViewById(R.id.button_patch_fonts).performClick();
        // A failed patch changes no preference, so the button text turning into the how-to-root
        // action is what the test waits on.
        waitUntil(() -> activity.getString(R.string.action_how_to_root).equals(
                ((Button) activity.findViewById(R.id.button_patch_fonts)).getText().toString()));
        // The backup happened before the failing copy, but nothing after it ran: no install, no
        // link, no flag.
        assertTrue(new File(fonts, "Roboto-Regular.ttf.kui").exists());
        assertFalse(new File(fonts, "KhmerUI-Regular.ttf").exists());
        assertFalse(new File(device, "system/priv-app/KCL").exists());
        assertFile(new File(fonts, "Roboto-Regular.ttf"), "stock Roboto-Regular.ttf".getBytes());
        assertFalse(prefs.getBoolean("patched", false));
        assertTrue(shown(R.id.container_content_step_3));
    }

    @Test
    public void withoutRootPatchTurnsIntoHowToRootSearch() throws Exception {
        open(false, "busybox", "chmod");
        Button patch = activity.findViewById(R.id.button_patch_fonts);
        patch.performClick();
        // Waiting until the button is enabled too makes sure the second click is accepted.
        waitUntil(() -> activity.getString(R.string.action_how_to_root).equals(patch.getText().toString())
                && patch.isEnabled());
        assertFalse(new File(fonts, "Roboto-Regular.ttf.kui").exists());
        patch.performClick();
        // The second click starts an ACTION_VIEW search built from Build.MANUFACTURER and
        // Build.MODEL.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("https://www.google.com/search?q=how+to+root+" + Build.MANUFACTURER + "+" + Build.MODEL,
                search.getDataString());
    }

    @Test
    public void kclInstallFollowsApiLevel() throws Exception {
        // SDK 35 (the priv-app/KCL folder) is covered by the patch test; only SDK 35 runs here, so
        // the older levels are given to the task's install step through Build.VERSION.SDK_INT.
        open(false, "su", "busybox", "chmod");
        // Both folders exist so each SDK branch finds its destination.
        new File(device, "system/priv-app").mkdirs();
        new File(device, "system/app").mkdirs();
        // The task is used without the activity; installKclSystemApp only needs cacheDir to find
        // KCL.apk.
        FontPatcherTask task = new FontPatcherTask();
        task.cacheDir = activity.getCacheDirectory();
        // The real level is saved and restored in finally so later tests see it unchanged.
        int sdk = Build.VERSION.SDK_INT;
        try {
            // At 19 the APK goes straight into priv-app; at 18 it goes into app.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
            assertTrue(task.installKclSystemApp());
            assertFile(new File(device, "system/priv-app/KCL.apk"), cachedBytes("KCL.apk"));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
            assertTrue(task.installKclSystemApp());
            assertFile(new File(device, "system/app/KCL.apk"), cachedBytes("KCL.apk"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Neither older level creates the priv-app/KCL folder.
        assertFalse(new File(device, "system/priv-app/KCL").exists());
    }
}
