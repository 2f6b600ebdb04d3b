/*
 * Forwards a click on the system-language preference to the fragment's host listener and reports
 * the click as handled.
 */
package app.setup;

import android.preference.Preference;

public class SystemLanguageClickListener implements Preference.OnPreferenceClickListener {

	public final SettingsFragment fragment;

	public SystemLanguageClickListener(SettingsFragment settingsFragment) {
		fragment = settingsFragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		fragment.listener.onSystemLanguageClick();
		return true;
	}
}
