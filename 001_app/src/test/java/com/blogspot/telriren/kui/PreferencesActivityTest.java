/*
 * Checks the settings screen's action bar, its summaries and its two language entries. open builds
 * PreferencesActivity and idles the looper so the fragment is attached before it is found by tag.
 * tap clicks through the list adapter, so the preference's own click handling runs as it would
 * from a touch. One test seeds the fonts, Khmer and an installed kcl package; the other runs with
 * defaults and no such package.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {
    private PreferencesActivity activity;
    private PreferenceFragment fragment;

    private void open() {
        activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("preference_fragment_tag");
    }

    private String summary(String key) {
        // String.valueOf turns a null summary into "null", so a missing summary fails the
        // comparison instead of throwing.
        return String.valueOf(fragment.findPreference(key).getSummary());
    }

    /** Taps the preference's row in the fragment's list, as the user does. */
    private Intent tap(String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity with the preference object, so the position passed to
            // performItemClick is the adapter's own position for that preference.
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        // Returns null when the tap started nothing, which the no-package case asserts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsShowFontsAndLanguageAndOpenLanguageScreens() {
        RuntimeEnvironment.getApplication().getSharedPreferences("kui_preferences", 0).edit()
                .putString("switched_regular_font", "Hanuman-Regular.ttf")
                .putString("switched_bold_font", "Hanuman-Bold.ttf")
                .putString("language_code", "km").commit();
        // Installing a package with this name is what lets the system_language entry start the KCL
        // component.
        PackageInfo kcl = new PackageInfo();
        kcl.packageName = "com.blogspot.telriren.kui.kcl";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(kcl);
        open();

        ActionBar bar = activity.getSupportActionBar();
        // A set DISPLAY_HOME_AS_UP bit means the up arrow is shown.
        assertNotEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals("ការកំណត់", bar.getTitle().toString());
        // the up arrow returns to the stepper
        assertEquals(StepperActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals("Hanuman-Regular.ttf", summary("switched_regular_font"));
        assertEquals("Hanuman-Bold.ttf", summary("switched_bold_font"));
        assertEquals("ភាសាខ្មែរ", summary("app_language"));

        Intent language = tap("app_language");
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertNotEquals(0, language.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // With the package installed, system_language starts the KCL class.
        assertEquals("com.android.settings.morelocale.ui.KCL", tap("system_language").getComponent().getClassName());
    }

    @Test
    public void defaultsAndNoLocaleApp() {
        open();
        assertEquals("Roboto-Regular.ttf", summary("switched_regular_font"));
        assertEquals("Roboto-Bold.ttf", summary("switched_bold_font"));
        assertEquals("English", summary("app_language"));
        // Without the package, the tap starts nothing and shows a toast instead.
        assertNull(tap("system_language"));
        assertEquals("Patch system fonts and restart first!", ShadowToast.getTextOfLatestToast());
    }
}
