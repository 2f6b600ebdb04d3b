/*
 * Robolectric tests of CheckerActivity's root check against device folders made by TestDevice: su
 * with busybox, su with toybox, no folder at all, and su alone. Each case goes through check,
 * which waits for rootChecker to finish, drains the main looper, and confirms the progress bar
 * reached 100 with the start button enabled and tagged START_TAG. The status text and its tag then
 * tell which case was found. Clicks on the start button or the status text are followed into the
 * next activity or dialog. tearDown removes the device folder so one test's binaries never reach
 * another.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The root check: CheckerActivity running RootChecker on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckerActivityTest {
    /**
     * Gives each test its own empty root for the device folder.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        TestDevice.remove();
    }

    /** Starts the checker and lets its task and timers run (fake clock kept with real time). */
    private CheckerActivity check() throws InterruptedException {
        CheckerActivity activity = Robolectric.buildActivity(CheckerActivity.class).setup().get();
        // The task runs on a real background thread, so the test blocks until FINISHED before
        // draining the looper. idleFor then runs main-thread work posted up to 10 seconds ahead.
        TestDevice.waitUntil(() -> activity.rootChecker.getStatus() == AsyncTask.Status.FINISHED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress_checker_status)).getProgress());
        Button start = activity.findViewById(R.id.button_checker_start);
        assertTrue(start.isEnabled());
        assertEquals(CheckerActivity.START_TAG, start.getTag());
        return activity;
    }

    private static String status(CheckerActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_checker_status)).getText().toString();
    }

    @Test
    public void rootedDeviceIsReadyAndStartOpensStepper() throws Exception {
        TestDevice.create(folder.getRoot(), "su", "busybox");
        CheckerActivity activity = check();
        assertEquals("Root access given and busybox found", status(activity));
        activity.findViewById(R.id.button_checker_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StepperActivity.class.getName(), next.getComponent().getClassName());
        // Starting the stepper leaves the checker open, unlike the untagged button tapped later,
        // which finishes it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noDeviceFolderMeansNoSuAndToyboxIsEnough() throws Exception {
        // No TestDevice.create comes before this check, so no folder holds su.
        CheckerActivity activity = check();
        assertEquals("su binary not found", status(activity));
        // This case leaves the status untagged, unlike the su-only case, which gets ERROR_TAG.
        assertNull(activity.findViewById(R.id.text_checker_status).getTag());

        // toybox is accepted in place of busybox, and the status message is the same one a busybox
        // device gives.
        TestDevice.create(folder.newFolder("toy"), "su", "toybox");
        assertEquals("Root access given and busybox found", status(check()));

        // before a result the start button carries no tag: tapping it finishes the checker
        ActivityController<CheckerActivity> early = Robolectric.buildActivity(CheckerActivity.class).setup();
        early.get().findViewById(R.id.button_checker_start).performClick();
        assertTrue(early.get().isFinishing());
        // Destroying this activity ends one whose check was never waited on.
        early.destroy();
    }

    @Test
    public void missingBusyboxOffersItFromTheStatusText() throws Exception {
        TestDevice.create(folder.getRoot(), "su");
        CheckerActivity activity = check();
        TextView status = activity.findViewById(R.id.text_checker_status);
        assertEquals("Busybox binaries not found", status.getText().toString());
        // The status carries ERROR_TAG in this case, and clicking the status opens the offer
        // dialog below.
        assertEquals(CheckerActivity.ERROR_TAG, status.getTag());

        status.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button only closes the dialog; the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        status.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The offer is started from the application context, so it is read from the application's
        // shadow rather than the activity's.
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(offer.getDataString(), offer.getDataString().contains("busybox"));
        assertTrue(activity.isFinishing());
    }
}
