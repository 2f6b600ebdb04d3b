/*
 * Forwards a click on the app-language preference to the fragment's host listener and reports the
 * click as handled.
 */
package app.setup;

import android.preference.Preference;

public class AppLanguageClickListener implements Preference.OnPreferenceClickListener {

	public final SettingsFragment fragment;

	public AppLanguageClickListener(SettingsFragment settingsFragment) {
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		fragment.listener.onAppLanguageClick();
		return true;
	}
}
