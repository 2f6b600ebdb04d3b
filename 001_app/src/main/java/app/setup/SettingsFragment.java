/*
 * Shows the settings screen from the preferences XML, backed by a private shared-preferences file,
 * and writes the current font and app-language choices into their summaries. Clicks on the two
 * language preferences go through small listener objects to the host, which must implement
 * SettingsListener. The host is captured on attach and cleared on detach.
 */
package app.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.blogspot.telriren.kui.R;

public class SettingsFragment extends PreferenceFragment {
	public PreferenceManager preferenceManager;
	public SettingsListener  listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferenceManager = getPreferenceManager();
		// The name and mode are set before the preferences are inflated, so the inflated entries
		// read and write this file and not the default one.
		preferenceManager.setSharedPreferencesName("kui_preferences");
		preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
		addPreferencesFromResource(R.xml.preferences);
		String regularFontName = preferenceManager
				.getSharedPreferences()
				.getString("switched_regular_font", "Roboto-Regular.ttf");
		findPreference("switched_regular_font").setSummary(regularFontName);
		String boldFontName = preferenceManager
				.getSharedPreferences()
				.getString("switched_bold_font", "Roboto-Bold.ttf");
		findPreference("switched_bold_font").setSummary(boldFontName);

		Preference systemLanguage = findPreference(getString(R.string.system_language_pref_key));
		systemLanguage.setOnPreferenceClickListener(new SystemLanguageClickListener(this));

		Preference appLanguage = findPreference(getString(R.string.app_language_pref_key));
		// Only a stored code equal to km, ignoring case, picks the km summary; any other code, or
		// en when none is stored, picks the en summary.
		appLanguage.setSummary(getString(preferenceManager.getSharedPreferences().getString("language_code", "en").equalsIgnoreCase("km") ? R.string.pref_sum_app_language_km : R.string.pref_sum_app_language_en));
		appLanguage.setOnPreferenceClickListener(new AppLanguageClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The older Activity callback is handled as well as the Context one, so the host is
		// captured whichever of the two the platform calls.
		if (activity instanceof SettingsListener) {
			listener = (SettingsListener) activity;
		} else {
			throw new RuntimeException(activity.toString() + " must implement OnListFragmentInteractionListener");
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof SettingsListener) {
			listener = (SettingsListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * Implemented by the host of this fragment to receive the language
	 * preference clicks.
	 */
	public interface SettingsListener {
		void onSystemLanguageClick();

		void onAppLanguageClick();
	}
}
