/*
 * Checks step 5, where picked fonts replace the system Roboto fonts. setUp marks storage mounted,
 * builds a device with stock Roboto fonts, puts two user fonts in AppFacade's fonts folder, and
 * stores a patched state with the Hanuman names. The tests open the step with the custom-fonts
 * check box, pick files through the picker dialog found by its tag, and switch; switchFonts waits
 * until fontSwitchTask has finished, and idle moves the main looper's clock forward so posted work
 * runs. The helpers pick, choose and shows find picker rows and on-screen messages by their text.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.setup.AppFacade;
import app.setup.FilePickerDialog;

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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StepperSwitchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File device;
    private File fonts;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Storage is marked mounted before AppFacade is asked for its fonts folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        device = TestDevice.create(tmp.newFolder("device"), "su", "busybox", "chmod");
        // Stock contents differ from the user fonts, so a copy can be told apart from the stock
        // file.
        Files.write(new File(device, "system/fonts/Roboto-Regular.ttf").toPath(), "stock".getBytes());
        Files.write(new File(device, "system/fonts/Roboto-Bold.ttf").toPath(), "stock bold".getBytes());
        // The user fonts go into the folder that choose searches through the picker's rows.
        fonts = new File(AppFacade.getInstance().getFontsDirectory());
        Files.write(new File(fonts, "MyRegular.ttf").toPath(), "regular".getBytes());
        Files.write(new File(fonts, "MyBold.ttf").toPath(), "bold".getBytes());
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        // These saved names are what step 5 shows when it opens and again after a clear.
        prefs.edit().putBoolean("patched", true).putString("switched_regular_font", "HanumanUI-Regular.ttf")
                .putString("switched_bold_font", "Hanuman-Bold.ttf").commit();
    }

    @After
    public void tearDown() {
        TestDevice.remove();
    }

    /** Step 5 opens, asks for storage, picks, clears, switches both fonts, offers a restart, closes. */
    @Test
    public void customFontsPickClearSwitchAndClose() throws Exception {
        StepperActivity stepper = Robolectric.buildActivity(StepperActivity.class).setup().get();
        stepper.findViewById(R.id.check_custom_fonts).performClick();
        // Moves the clock 500 ms so the work posted to open step 5 runs.
        idle(500);
        assertTrue(prefs.getBoolean("can_switch", false));
        assertEquals(View.VISIBLE, stepper.findViewById(R.id.container_content_step_5).getVisibility());
        assertEquals("HanumanUI-Regular.ttf", text(stepper, R.id.text_regular_font_name));
        assertEquals("Hanuman-Bold.ttf", text(stepper, R.id.text_bold_font_name));

        // no storage permission yet: request 42, no picker
        stepper.findViewById(R.id.button_pick_regular_font).performClick();
        // Without the storage permission the click only requests it with code 42 and opens no
        // picker.
        assertEquals(42, shadowOf(stepper).getLastRequestedPermission().requestCode);
        assertNull(stepper.getFragmentManager().findFragmentByTag("dialogFontPicker"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand after the grant; choose then finds the picker without a
        // second click.
        stepper.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        choose(stepper, "MyRegular.ttf");
        pick(stepper, R.id.button_pick_bold_font, "MyBold.ttf");
        assertEquals("MyRegular.ttf", text(stepper, R.id.text_regular_font_name));
        assertEquals("MyBold.ttf", text(stepper, R.id.text_bold_font_name));
        assertTrue(stepper.findViewById(R.id.button_switch_fonts).isEnabled());

        // Clearing brings back the saved names.
        stepper.findViewById(R.id.button_clear_picked_fonts).performClick();
        assertEquals("HanumanUI-Regular.ttf", text(stepper, R.id.text_regular_font_name));
        // With nothing picked, switch shows "Pick at least one font" and never starts a task, so
        // fontSwitchTask stays null.
        stepper.findViewById(R.id.button_switch_fonts).performClick();
        idle(0);
        assertTrue(shows(stepper.getWindow().getDecorView(), "Pick at least one font"));
        assertNull(stepper.fontSwitchTask);

        pick(stepper, R.id.button_pick_regular_font, "MyRegular.ttf");
        pick(stepper, R.id.button_pick_bold_font, "MyBold.ttf");
        switchFonts(stepper);
        assertTrue(prefs.getBoolean("switched", false));
        assertEquals("MyRegular.ttf", prefs.getString("switched_regular_font", ""));
        assertEquals("MyBold.ttf", prefs.getString("switched_bold_font", ""));
        assertEquals("MyBold.ttf", text(stepper, R.id.text_bold_font_name));
        assertSwitched(stepper, "Regular", "regular");
        assertSwitched(stepper, "Bold", "bold");
        // A successful switch leaves a dialog titled "Restart" showing.
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(restart.isShowing());
        assertEquals("Restart", shadowOf(restart).getTitle().toString());

        restart.dismiss();
        // A second click on the check box closes step 5 and stores can_switch as false.
        stepper.findViewById(R.id.check_custom_fonts).performClick();
        idle(1000);
        assertFalse(prefs.getBoolean("can_switch", true));
        assertEquals(View.GONE, stepper.findViewById(R.id.container_content_step_5).getVisibility());
    }

    /** Switch without root, with a pick that can no longer be copied, and with only one font picked. */
    @Test
    public void switchFailsWithoutRootOrCopyAndTakesOneFontAlone() throws Exception {
        // Granted up front so every pick opens the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StepperActivity stepper = Robolectric.buildActivity(StepperActivity.class).setup().get();
        stepper.findViewById(R.id.check_custom_fonts).performClick();
        idle(500);
        // Where a switch copies the regular pick; it must not exist after a failed switch.
        File regularCopy = new File(stepper.getFilesDir(), "FontSwitcher-Regular.ttf");

        // With the property cleared there is no root, so the switch fails: no "switched" key, no
        // copy, and the old name comes back.
        TestDevice.remove();
        pick(stepper, R.id.button_pick_regular_font, "MyRegular.ttf");
        switchFonts(stepper);
        assertFalse(prefs.contains("switched"));
        assertFalse(regularCopy.exists());
        assertEquals("HanumanUI-Regular.ttf", text(stepper, R.id.text_regular_font_name));

        // Registers the same folder again; the files from setUp, su among them, are still there.
        TestDevice.create(device);
        pick(stepper, R.id.button_pick_regular_font, "MyRegular.ttf");
        // The picked file is gone before the switch, so the copy fails and no link is made.
        new File(fonts, "MyRegular.ttf").delete();
        switchFonts(stepper);
        assertFalse(prefs.contains("switched"));
        assertFalse(Files.isSymbolicLink(new File(device, "system/fonts/Roboto-Regular.ttf").toPath()));

        // Only Bold is picked now; Regular must keep its stock file and its saved name.
        pick(stepper, R.id.button_pick_bold_font, "MyBold.ttf");
        assertTrue(stepper.findViewById(R.id.button_switch_fonts).isEnabled());
        switchFonts(stepper);
        assertTrue(prefs.getBoolean("switched", false));
        assertSwitched(stepper, "Bold", "bold");
        assertFalse(Files.isSymbolicLink(new File(device, "system/fonts/Roboto-Regular.ttf").toPath()));
        assertEquals("HanumanUI-Regular.ttf", prefs.getString("switched_regular_font", ""));
        assertEquals("MyBold.ttf", prefs.getString("switched_bold_font", ""));
    }

    private void assertSwitched(StepperActivity stepper, String style, String content) throws Exception {
        // The switch copies into FontSwitcher-<style>.ttf in the app's files folder, and the
        // system Roboto-<style>.ttf must link to that exact path.
        File copy = new File(stepper.getFilesDir(), "FontSwitcher-" + style + ".ttf");
        assertArrayEquals(content.getBytes(), Files.readAllBytes(copy.toPath()));
        assertEquals(copy.toPath(), Files.readSymbolicLink(new File(device, "system/fonts/Roboto-" + style + ".ttf").toPath()));
    }

    private static void switchFonts(StepperActivity stepper) throws InterruptedException {
        stepper.findViewById(R.id.button_switch_fonts).performClick();
        // The click must have set fontSwitchTask, or this wait throws on null.
        TestDevice.waitUntil(() -> stepper.fontSwitchTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    private static void pick(StepperActivity stepper, int button, String name) {
        stepper.findViewById(button).performClick();
        choose(stepper, name);
    }

    /** Taps the file's row in the open picker. */
    private static void choose(StepperActivity stepper, String name) {
        idle(0);
        // The picker is found by its tag and its view is the RecyclerView of rows.
        FilePickerDialog picker = (FilePickerDialog) stepper.getFragmentManager().findFragmentByTag("dialogFontPicker");
        RecyclerView list = (RecyclerView) picker.getView();
        // Only the attached rows are searched, so the file must be on screen; every row showing
        // the name is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                list.getChildAt(i).performClick();
            }
        }
        idle(0);
    }

    /**
     * A depth-first search for a TextView with exactly this text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String text(StepperActivity stepper, int id) {
        return ((TextView) stepper.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // idleFor moves the looper's clock forward and runs every task that falls due, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
