/*
 * Follows MainActivity's hand-offs through the Robolectric application shadow. launch builds
 * MainActivity with a given intent, and next pops the started intents in order. One test covers
 * the first run: MainActivity leads to LanguageActivity, a pick leads to CheckerActivity, and a
 * later launch goes straight to CheckerActivity. The other covers an ad extra that routes to
 * StepperActivity, which opens a market: store page, or the https page when only that one
 * resolves.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The first launch and the ad link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes one started intent from the shadow's queue, so callers read the hand-offs
     * in the order they were made and get null once none remain.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A null intent builds the activity the way the launcher starts it; the result is whatever
     * MainActivity started during setup.
     */
    private Intent launch(Intent intent) {
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        return next();
    }

    @Test
    public void firstLaunchPicksLanguageThenGoesStraightToChecker() throws Exception {
        // handed on, MainActivity leaves no history: Back from the next screen leaves the app
        ActivityInfo main = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        assertNotEquals(0, main.flags & ActivityInfo.FLAG_NO_HISTORY);
        Intent toLanguage = launch(null);
        assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());
        Activity language = Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup().get();
        SharedPreferences prefs = app.getSharedPreferences("kui_preferences", 0);

        language.findViewById(R.id.button_language_english).performClick();
        assertEquals("en", prefs.getString("language_code", null));
        assertEquals("US", prefs.getString("country_code", null));
        // first_run is read with a false default, so a true value proves that the click wrote it.
        assertTrue(prefs.getBoolean("first_run", false));
        assertEquals(CheckerActivity.class.getName(), next().getComponent().getClassName());

        // The same LanguageActivity instance handles a second pick, which overwrites both codes
        // and again hands on to CheckerActivity.
        language.findViewById(R.id.button_language_khmer).performClick();
        assertEquals("km", prefs.getString("language_code", null));
        assertEquals("KH", prefs.getString("country_code", null));
        assertEquals(CheckerActivity.class.getName(), next().getComponent().getClassName());

        // With a language now saved, a plain launch skips the language screen entirely.
        assertEquals(CheckerActivity.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void adLinkOpensStorePageForThePackage() {
        // The package named by the "aD" extra is carried on to StepperActivity as package_name.
        Intent toStepper = launch(new Intent(app, MainActivity.class).putExtra("aD", "com.example.app"));
        assertEquals(StepperActivity.class.getName(), toStepper.getComponent().getClassName());
        assertEquals("com.example.app", toStepper.getStringExtra("package_name"));

        ActivityController<StepperActivity> stepper = Robolectric.buildActivity(StepperActivity.class, toStepper).setup();
        assertEquals("market://details?id=com.example.app", next().getDataString());

        // no app takes market: -> the https page; the same through onNewIntent
        shadowOf(app).checkActivities(true);
        String https = "https://play.google.com/store/apps/details?id=com.example.other";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(https)), browser);
        // A new intent delivered to the existing stepper repeats the store hand-off for the new
        // package without building another activity.
        stepper.newIntent(new Intent(app, StepperActivity.class).putExtra("package_name", "com.example.other"));
        assertEquals(https, next().getDataString());

        // an empty value goes to the first screen
        Intent empty = launch(new Intent(app, MainActivity.class).putExtra("AD", ""));
        // Nothing was saved in this test, so the first screen reached is the language picker.
        assertEquals(LanguageActivity.class.getName(), empty.getComponent().getClassName());
    }
}
