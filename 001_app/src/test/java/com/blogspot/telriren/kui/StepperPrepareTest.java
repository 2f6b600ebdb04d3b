/*
 * Checks steps 1 and 2 of StepperActivity: accept marks step 1 done and locks both buttons, the
 * cache check on an empty cache hands every asset to Prepare, and Prepare fills the cache, deletes
 * an unneeded system font and opens step 3. A device with su, busybox and chmod is registered
 * before each test and cleared after it.
 */
package com.blogspot.telriren.kui;

import static com.blogspot.telriren.kui.TestDevice.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Steps 1 and 2 of StepperActivity on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StepperPrepareTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File device;
    private StepperActivity activity;

    @Before
    public void setUp() throws Exception {
        // The device is registered before the activity is built, so the activity only ever sees
        // this folder.
        device = TestDevice.create(tmp.newFolder("device"), "su", "busybox", "chmod");
        activity = Robolectric.buildActivity(StepperActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestDevice.remove();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptChecksCacheThenPrepareCachesAssetsAndOpensStep3() throws Exception {
        // A font that Prepare is expected to remove from system/fonts.
        File unneeded = new File(device, "system/fonts/Khmer-Regular.ttf");
        assertTrue(unneeded.createNewFile());
        activity.findViewById(R.id.button_accept).performClick();
        // The check mark and the disabled buttons are asserted without waiting, so they must be
        // set during the click itself.
        assertEquals("\u2713", text(R.id.text_icon_step_1));
        assertFalse(activity.findViewById(R.id.button_accept).isEnabled());
        assertFalse(activity.findViewById(R.id.button_decline).isEnabled());
        // the cache is empty: the check hands every asset to Prepare, which stays enabled
        waitUntil(() -> activity.assetFiles != null);
        String[] compares = activity.getResources().getStringArray(R.array.compares);
        assertArrayEquals(compares, activity.assetFiles);
        assertTrue(shown(R.id.container_content_step_2));
        assertTrue(activity.findViewById(R.id.button_prepare_assets).isEnabled());

        activity.findViewById(R.id.button_prepare_assets).performClick();
        waitUntil(() -> "\u2713".equals(text(R.id.text_icon_step_2)) && shown(R.id.container_content_step_3));
        for (String name : compares) {
            // length() is 0 for a missing file, so this proves each asset exists and is not empty.
            assertTrue(name, new File(activity.getCacheDirectory(), name).length() > 0);
        }
        assertFalse(unneeded.exists());
        assertTrue(activity.findViewById(R.id.button_patch_fonts).isEnabled());
        // Step 2 hides after step 3 shows, so it gets its own wait.
        waitUntil(() -> !shown(R.id.container_content_step_2));
    }

    @Test
    public void declineDisablesBothButtons() {
        // Checked without waiting, so decline must act during the click.
        activity.findViewById(R.id.button_decline).performClick();
        assertFalse(activity.findViewById(R.id.button_accept).isEnabled());
        assertFalse(activity.findViewById(R.id.button_decline).isEnabled());
        assertFalse(shown(R.id.container_content_step_2));
    }
}
