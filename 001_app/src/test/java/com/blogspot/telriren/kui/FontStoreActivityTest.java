/*
 * Robolectric tests of FontStoreActivity, which receives a font path in the
 * "kfs_to_kui_font_path_tag" extra. setUp builds a device folder with su, busybox and chmod plus
 * two stock Roboto fonts, and opens the "kui_preferences" store that tests write flags into. With
 * "patched" set, the switch button runs switcherTask. It copies the font into the app's files
 * directory under a FontSwitcher name, points the matching Roboto font at that copy through a
 * symbolic link, records the switch in preferences and echoes the path in the result. An unpatched
 * start shows a dialog, and a start with no path goes straight to MainActivity.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FontStoreActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File device;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        device = TestDevice.create(tmp.newFolder("device"), "su", "busybox", "chmod");
        // The two stock fonts have different contents, so a check can tell them apart.
        Files.write(new File(device, "system/fonts/Roboto-Regular.ttf").toPath(), "stock".getBytes());
        Files.write(new File(device, "system/fonts/Roboto-Bold.ttf").toPath(), "stock bold".getBytes());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        TestDevice.remove();
    }

    /** A patched phone switches the store's regular font and hands back RESULT_OK with the path. */
    @Test
    public void switchesHandedFontAndReturnsOk() throws Exception {
        // commit writes synchronously, so the flag is already stored when the activity starts.
        prefs.edit().putBoolean("patched", true).commit();
        File font = font("Battambang-Regular.ttf", "regular");
        FontStoreActivity store = start(font.getPath());
        assertEquals("Battambang-Regular.ttf", ((TextView) store.findViewById(R.id.text_font_store_user_font_name)).getText().toString());

        switchFonts(store);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals(font.getPath(), shadowOf(store).getResultIntent().getStringExtra("kfs_to_kui_font_path_tag"));
        assertTrue(prefs.getBoolean("switched", false));
        assertEquals("Battambang-Regular.ttf", prefs.getString("switched_regular_font", ""));
        // A name without "bold" fills the regular slot, and the copy holds exactly the bytes of
        // the handed file.
        File copy = new File(store.getFilesDir(), "FontSwitcher-Regular.ttf");
        assertArrayEquals("regular".getBytes(), Files.readAllBytes(copy.toPath()));
        // Only Roboto-Regular becomes a symbolic link to the copy; Roboto-Bold stays a plain file.
        assertEquals(copy.toPath(), Files.readSymbolicLink(new File(device, "system/fonts/Roboto-Regular.ttf").toPath()));
        assertFalse(Files.isSymbolicLink(new File(device, "system/fonts/Roboto-Bold.ttf").toPath()));
    }

    /** A name with "bold" goes to the bold font; without root the result is 0, still with the path. */
    @Test
    public void boldNameSwitchesBoldAndFailureReturnsZero() throws Exception {
        prefs.edit().putBoolean("patched", true).commit();
        FontStoreActivity store = start(font("Moul-BOLD.ttf", "bold").getPath());
        switchFonts(store);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        File copy = new File(store.getFilesDir(), "FontSwitcher-Bold.ttf");
        // The "BOLD" in the name is matched in capitals, and only Roboto-Bold is relinked this
        // time.
        assertEquals(copy.toPath(), Files.readSymbolicLink(new File(device, "system/fonts/Roboto-Bold.ttf").toPath()));
        assertFalse(Files.isSymbolicLink(new File(device, "system/fonts/Roboto-Regular.ttf").toPath()));
        assertEquals("Moul-BOLD.ttf", prefs.getString("switched_bold_font", ""));

        // Removing the device folder before the next start leaves no su, so this switch fails.
        TestDevice.remove();
        String path = font("Koulen.ttf", "regular").getPath();
        store = start(path);
        switchFonts(store);
        // 0 is the value of Activity.RESULT_CANCELED. The handed path is still returned, and no
        // regular copy is left in the files directory.
        assertEquals(0, shadowOf(store).getResultCode());
        assertEquals(path, shadowOf(store).getResultIntent().getStringExtra("kfs_to_kui_font_path_tag"));
        assertFalse(new File(store.getFilesDir(), "FontSwitcher-Regular.ttf").exists());
    }

    /** Not patched: the dialog starts the app or exits; no path: the app opens and the screen closes. */
    @Test
    public void notPatchedOffersAppOrExitAndNoPathOpensApp() throws Exception {
        FontStoreActivity store = start("/fonts/Koulen.ttf");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("System fonts need patching", shadowOf(dialog).getTitle().toString());
        // The positive button leads to MainActivity and closes the store screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertOpensAppAndFinishes(store);

        store = start("/fonts/Koulen.ttf");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button closes the screen without starting any activity.
        assertTrue(store.isFinishing());
        assertNull(shadowOf(store).getNextStartedActivity());

        // A null path adds no extra at all, and the activity opens the app without showing a
        // dialog.
        assertOpensAppAndFinishes(start(null));
    }

    private static void assertOpensAppAndFinishes(FontStoreActivity store) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store.isFinishing());
    }

    private File font(String name, String content) throws Exception {
        File font = new File(tmp.getRoot(), name);
        Files.write(font.toPath(), content.getBytes());
        return font;
    }

    private static FontStoreActivity start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontStoreActivity.class);
        // A null path leaves the extra out rather than storing a null string.
        if (path != null) intent.putExtra("kfs_to_kui_font_path_tag", path);
        return Robolectric.buildActivity(FontStoreActivity.class, intent).setup().get();
    }

    private static void switchFonts(FontStoreActivity store) throws InterruptedException {
        store.findViewById(R.id.button_font_store_switch).performClick();
        // Result checks run only after the background task reports FINISHED.
        TestDevice.waitUntil(() -> store.switcherTask.getStatus() == AsyncTask.Status.FINISHED);
    }
}
