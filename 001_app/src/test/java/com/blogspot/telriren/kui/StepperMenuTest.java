/*
 * Exercises StepperActivity against a device that TestDevice builds in a temporary folder with su,
 * busybox and chmod, removed after each test. startPatched marks the user as patched, fills the
 * cache directory with every name in R.array.compares and accepts step 1, so the stepper moves on
 * to step 4 and, when switching is allowed, step 5. renewed swaps in the activity the controller
 * holds after a recreation. The tests cover the change-language button, each menu item, the
 * show_rating counter across fresh starts and recreations, and that recreation brings back the
 * whole state captured by screen.
 */
package com.blogspot.telriren.kui;

import static com.blogspot.telriren.kui.TestDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.setup.FilePickerDialog;

/** StepperActivity's change of language, menu, rating prompt and recreation. */
@RunWith(RobolectricTestRunner.class)
public class StepperMenuTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<StepperActivity> controller;
    private StepperActivity activity;
    /**
     * These are the same preferences the activity uses, so values committed here are read during
     * its setup.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kui_preferences", 0);
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh device folder, and tearDown removes it so no state carries over.
        TestDevice.create(tmp.newFolder("device"), "su", "busybox", "chmod");
    }

    @After
    public void tearDown() {
        TestDevice.remove();
    }

    private void start() {
        controller = Robolectric.buildActivity(StepperActivity.class).setup();
        activity = controller.get();
    }

    /** A patched user: the full cache passes the check and the stepper resumes at step 4 (and 5). */
    private void startPatched(boolean canSwitch) throws Exception {
        prefs.edit().putBoolean("patched", true).putBoolean("can_switch", canSwitch).commit();
        start();
        for (String name : activity.getResources().getStringArray(R.array.compares)) {
            // createNewFile returns false if the file already exists, so the assertion also proves
            // the cache started without these names.
            assertTrue(new File(activity.getCacheDirectory(), name).createNewFile());
        }
        // The steps change some time after Accept is clicked, so the test polls for step 4 shown
        // and step 2 hidden, and also step 5 when canSwitch is true.
        activity.findViewById(R.id.button_accept).performClick();
        waitUntil(() -> shown(R.id.container_content_step_4) && !shown(R.id.container_content_step_2)
                && (!canSwitch || shown(R.id.container_content_step_5)));
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean bold(int id) {
        Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
        // Bold is judged by the typeface style alone; a null typeface counts as not bold.
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }

    /** After a recreation, the controller holds the new activity. */
    private void renewed() {
        // Recreation is posted, so the main looper must run before the controller holds the new
        // instance.
        ShadowLooper.idleMainLooper();
        StepperActivity old = activity;
        activity = controller.get();
        // assertNotSame proves that a new activity was built rather than the old one kept.
        assertNotSame(old, activity);
    }

    private String started() {
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void changeLanguageOpensKclOnlyWhenInstalled() throws Exception {
        startPatched(false);
        // Without the kcl package installed, the button only shows a snackbar and starts nothing.
        activity.findViewById(R.id.button_change_language).performClick();
        ShadowLooper.idleMainLooper();
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.text_patch_system_restart_first), snackbar.getText().toString());
        assertNull(app.getNextStartedActivity());

        PackageInfo kcl = new PackageInfo();
        kcl.packageName = "com.blogspot.telriren.kui.kcl";
        // Once the package is installed, the same button starts the KCL component inside it.
        shadowOf(activity.getPackageManager()).installPackage(kcl);
        activity.findViewById(R.id.button_change_language).performClick();
        assertEquals("com.blogspot.telriren.kui.kcl/com.android.settings.morelocale.ui.KCL",
                app.getNextStartedActivity().getComponent().flattenToString());
    }

    @Test
    public void menuItemsDoTheirJobs() {
        start();
        // Each started() call consumes one intent, so every menu item is checked against its own
        // start.
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(RateActivity.class.getName(), started());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(PreferencesActivity.class.getName(), started());
        // from the menu, Cancel just closes the restart dialog
        shadowOf(activity).clickMenuItem(R.id.action_restart);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel leaves the "restarted" key unwritten.
        assertFalse(prefs.contains("restarted"));

        // Picking Khmer recreates the activity in the km_KH locale with a typeface set.
        shadowOf(activity).clickMenuItem(R.id.action_khmer);
        renewed();
        assertEquals(new Locale("km", "KH"), activity.getResources().getConfiguration().getLocales().get(0));
        assertNotNull(activity.fontTypeface);
        shadowOf(activity).clickMenuItem(R.id.action_english);
        renewed();
        assertEquals(Locale.US, activity.getResources().getConfiguration().getLocales().get(0));
        // The English pick also saves both codes, read back here with empty defaults.
        assertEquals("en", prefs.getString("language_code", ""));
        assertEquals("US", prefs.getString("country_code", ""));

        shadowOf(activity).clickMenuItem(R.id.action_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFreshStartCountsAndTheFifthOpensRating() {
        // Seeding the counter at 4 makes the start below the one that raises it to 5.
        prefs.edit().putInt("show_rating", 4).commit();
        start();
        // This start raises the counter to 5 without opening the rate screen; the null check below
        // covers both this start and the recreation.
        assertEquals(5, prefs.getInt("show_rating", 0));
        // A recreation does not count as a fresh start, so the counter stays at 5.
        controller.recreate();
        renewed();
        assertEquals(5, prefs.getInt("show_rating", 0));
        assertNull(app.getNextStartedActivity());
        // The next fresh start finds 5 and opens RateActivity.
        start();
        assertEquals(RateActivity.class.getName(), started());
    }

    /** What recreation must bring back: panels shown, views enabled, the box, bold texts, picks, scroll. */
    private String screen() {
        // The state joins visibilities, enabled flags, texts marked bold, the checkbox and the
        // scroll offset into one string, so a single assertEquals compares the whole screen.
        StringBuilder state = new StringBuilder();
        for (int id : new int[]{R.id.container_content_step_2, R.id.container_content_step_3, R.id.container_content_step_4,
                R.id.container_content_step_5, R.id.card_view_kfs_ad_container_step_3, R.id.card_view_kfs_ad_container_step_4}) {
            state.append(activity.findViewById(id).getVisibility()).append(',');
        }
        for (int id : new int[]{R.id.button_accept, R.id.button_decline, R.id.button_prepare_assets, R.id.button_patch_fonts,
                R.id.button_reset_patched_fonts, R.id.button_change_language, R.id.button_switch_fonts}) {
            state.append(activity.findViewById(id).isEnabled()).append(',');
        }
        for (int id : new int[]{R.id.text_title_step_1, R.id.text_title_step_2, R.id.text_title_step_3, R.id.text_title_step_4,
                R.id.text_title_step_5, R.id.text_regular_font_name, R.id.text_bold_font_name}) {
            state.append(((TextView) activity.findViewById(id)).getText()).append(bold(id) ? " bold," : ",");
        }
        return state.append(((CheckBox) activity.findViewById(R.id.check_custom_fonts)).isChecked())
                .append(',').append(activity.findViewById(R.id.container_stepper).getScrollY()).toString();
    }

    @Test
    public void recreationKeepsStepsPicksAndScroll() throws Exception {
        startPatched(true);
        // A single font file in Downloads/fonts/kfs gives the picker exactly one entry.
        File kfs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fonts/kfs");
        assertTrue(kfs.mkdirs() && new File(kfs, "A.ttf").createNewFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.button_pick_regular_font).performClick();
        ShadowLooper.idleMainLooper();
        FilePickerDialog picker = (FilePickerDialog) activity.getFragmentManager().findFragmentByTag("dialogFontPicker");
        ((ViewGroup) picker.getView()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button_kfs_ad_hide_step_4).performClick();
        activity.findViewById(R.id.container_stepper).scrollTo(0, 120);
        // the bold font's picker is left open
        activity.findViewById(R.id.button_pick_bold_font).performClick();
        ShadowLooper.idleMainLooper();
        String before = screen();
        // The failure message is the state string itself. These checks make sure the saved state
        // is worth comparing: scrolled, step 5's title bold, Accept disabled and the picked font
        // shown in bold.
        assertTrue(before, activity.findViewById(R.id.container_stepper).getScrollY() > 0 && bold(R.id.text_title_step_5)
                && !activity.findViewById(R.id.button_accept).isEnabled() && before.contains("A.ttf bold,"));

        controller.recreate();
        renewed();
        assertEquals(before, screen());
        // The picked font's path survives recreation in the field, not only in the displayed text.
        assertEquals(new File(kfs, "A.ttf").getPath(), activity.regularFontPath);
        // The picker left open before the recreation does not come back afterwards.
        assertNull(activity.getFragmentManager().findFragmentByTag("dialogFontPicker"));
    }
}
