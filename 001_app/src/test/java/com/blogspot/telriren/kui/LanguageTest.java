/*
 * Drives PreferencesActivity under three saved language settings and checks that the resulting
 * locale and typeface reach the activity, the Ra* widgets and the preference rows alike. check
 * writes the language and country into "kui_preferences" before building the activity, so the
 * activity reads them during setup. font turns each typeface into its family name through
 * Robolectric's shadow, so the assertions compare plain strings. The test ends by starting
 * StepperActivity to see a text that only its layout sets, drawn in the Khmer typeface.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import app.setup.BaseActivity;

/** The saved app language gives each screen its locale, texts and typeface. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * A null typeface passes through as null, so a screen with no typeface matches an expected
     * null instead of throwing.
     */
    private static String font(Typeface typeface) {
        return typeface == null ? null : ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /** Asserts the locale and the font of the screen, its Ra* views and Ra* preferences. */
    private void check(String language, String country, String locale, String expected) {
        // A null language writes nothing and leaves whatever the preferences already hold; the
        // first call relies on this to see the unset state.
        if (language != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("kui_preferences", 0).edit()
                    .putString("language_code", language).putString("country_code", country).commit();
        }
        BaseActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // Idling the main looper runs the posted fragment work, so the preference fragment exists
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        if (locale != null) assertEquals(locale, activity.getResources().getConfiguration().getLocales().get(0).toString());
        assertEquals(expected, font(activity.fontTypeface));
        assertEquals(expected, font(new RaButton(activity).getTypeface()));
        assertEquals(expected, font(new RaCheckBox(activity).getTypeface()));
        assertEquals(expected, font(new RaTextView(activity).getTypeface()));
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("preference_fragment_tag");
        Preference regular = fragment.findPreference("switched_regular_font");
        // Three sources of title views: the keyed font preference, the first row of the screen,
        // and a fresh RaSwitchPreference that belongs to no screen.
        for (Preference preference : new Preference[] {regular, fragment.getPreferenceScreen().getPreference(0), new RaSwitchPreference(activity)}) {
            View view = preference.getView(null, new FrameLayout(activity));
            assertEquals(expected, font(((TextView) view.findViewById(android.R.id.title)).getTypeface()));
        }
    }

    @Test
    public void savedLanguageSetsLocaleAndTypeface() {
        // With nothing saved, the locale is not checked and every typeface, including the
        // activity's own, is expected to be null.
        check(null, null, null, null);
        check("en", "US", "en_US", "Roboto-Regular.ttf");
        // Preferences persist between calls within one test, so the Khmer values overwrite the
        // English ones and are still in place when the stepper below is built.
        check("km", "KH", "km_KH", "HanumanUI-Regular.ttf");
        // a text that only the stepper's layout sets: Khmer, in the Khmer typeface
        TextView accept = Robolectric.buildActivity(StepperActivity.class).setup().get().findViewById(R.id.button_accept);
        assertEquals("យល់ព្រម", accept.getText().toString());
        assertEquals("HanumanUI-Regular.ttf", font(accept.getTypeface()));
    }
}
