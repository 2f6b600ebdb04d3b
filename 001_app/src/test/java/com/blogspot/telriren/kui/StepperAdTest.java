/*
 * Tests StepperActivity's remotely configured ad and its font-store cards. start writes a JSON
 * file holding the in_house_ad string and points the kui.remote.config system property at it
 * before building the activity, so the activity reads the config during setup. nextView renders
 * the next started intent as action plus data for a one-line comparison. The tests cover an
 * enabled ad with a local PNG, a disabled ad, a missing or malformed config, and the store cards
 * and open button.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The in-house ad from remote configuration, and the font-store cards of StepperActivity. */
@RunWith(RobolectricTestRunner.class)
public class StepperAdTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // The property belongs to the whole JVM, so leaving it set would hand this config to later
        // tests.
        System.clearProperty("kui.remote.config");
    }

    /** Publishes in_house_ad (null: no config file at all) and starts the stepper. */
    private StepperActivity start(String inHouseAd) throws Exception {
        File config = new File(folder.getRoot(), "config.json");
        // With null, no file is written but the property still points at the path, so the activity
        // is given a path with no file behind it.
        if (inHouseAd != null) {
            // in_house_ad is stored as a JSON string that itself contains JSON, not as a nested
            // object.
            Files.write(config.toPath(), new JSONObject().put("in_house_ad", inHouseAd).toString().getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("kui.remote.config", config.getPath());
        return Robolectric.buildActivity(StepperActivity.class).setup().get();
    }

    private static String nextView(StepperActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    @Test
    public void enabledAdShowsImageAndTapOpensActionUrl() throws Exception {
        File png = folder.newFile("ad.png");
        // A 4 by 2 PNG on disk gives image_url a file: URI the activity can load.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        StepperActivity activity = start("{\"enabled\":true,\"image_url\":\"" + png.toURI()
                + "\",\"action_url\":\"https://example.com/ad\"}");
        View container = activity.findViewById(R.id.container_klt_ad);
        ImageView image = activity.findViewById(R.id.image_view_klt_ad);

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("https://example.com/ad", activity.kltAdUrl);
        // The image is not yet set when setup returns, so the test polls until a drawable appears.
        TestDevice.waitUntil(() -> image.getDrawable() != null);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        image.performClick();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/ad", nextView(activity));
        // Tapping the ad both opens action_url and hides the ad container.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void disabledAdStaysHiddenAndEmptyActionOpensStoreLink() throws Exception {
        StepperActivity activity = start("{\"enabled\":false,\"image_url\":\"\",\"action_url\":\"\"}");

        assertEquals(View.GONE, activity.findViewById(R.id.container_klt_ad).getVisibility());
        // An empty action_url is kept as "", unlike the missing-config case, where kltAdUrl stays
        // null.
        assertEquals("", activity.kltAdUrl);
        activity.findViewById(R.id.image_view_klt_ad).performClick();
        // With an empty action_url, a tap falls back to a market: store link.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.tv", nextView(activity));
    }

    @Test
    public void missingOrBadConfigChangesNothing() throws Exception {
        StepperActivity missing = start(null);
        assertEquals(View.GONE, missing.findViewById(R.id.container_klt_ad).getVisibility());
        assertNull(missing.kltAdUrl);

        // Truncated JSON leaves the ad hidden and kltAdUrl null, just as a missing file does.
        StepperActivity bad = start("{\"enabled\":true,");
        assertEquals(View.GONE, bad.findViewById(R.id.container_klt_ad).getVisibility());
        assertNull(bad.kltAdUrl);
    }

    @Test
    public void fontStoreCards() throws Exception {
        StepperActivity activity = start(null);

        activity.findViewById(R.id.button_kfs_ad_try_it_out_step_3).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.fontstore", nextView(activity));
        // Hiding step 4's card leaves step 3's card visible, so the cards hide independently.
        activity.findViewById(R.id.button_kfs_ad_hide_step_4).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.card_view_kfs_ad_container_step_4).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view_kfs_ad_container_step_3).getVisibility());

        View open = activity.findViewById(R.id.button_kfs_open_khmer_font_store);
        open.performClick();
        // While no launchable activity exists in that package, the open button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ComponentName store = new ComponentName("com.example.fontstore", "com.example.fontstore.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter makes the package's launch intent resolve, so the second click
        // starts that component.
        pm.addIntentFilterForActivity(store, launcher);
        open.performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
