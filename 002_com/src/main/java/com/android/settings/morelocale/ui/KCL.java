/*
 * Shows the current default locale and lets the user switch the system locale to Khmer (km_KH) and
 * later restore the locale it replaced. It does this by fetching the activity manager's
 * configuration through reflection, setting its locale and userSetLocale fields, and passing it
 * back to updateConfiguration. The activity's private preferences carry state between launches:
 * the language and country saved before a switch, and a status flag that becomes true once a
 * switch to Khmer succeeds. onCreate reads that flag to decide whether the switch button restores
 * or switches, and each successful click refreshes the two locale labels.
 */
package com.android.settings.morelocale.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.blogspot.telriren.kui.kcl.R;
import com.blogspot.telriren.kui.kcl.TypefaceSpan;

import java.util.Locale;

public class KCL extends Activity {

    private static final String TAG = "locale_log";
    private static final String KCL_LANGUAGE = "kcl_language";
    private static final String KCL_COUNTRY = "kcl_country";
    private static final String KCL_STATUS = "kcl_status";
    private static final String KHMER_UI_REGULAR = "NotoSansKhmerUI-Regular.ttf";
    
    private String country;
    private String language;
    private Button btSwitch;
    private Button btClose;
    private TextView tvLocaleCode;
    private TextView tvLocaleName;
    /**
     * Built from the saved language and country, or en_US when none are saved; used only to decide
     * whether the status flag should be cleared.
     */
    private Locale backedUpLocale;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcl);
        
        TextView tvTitle = findViewById(android.R.id.title);
        // Lets the Khmer title wrap over several lines instead of being cut to one.
        tvTitle.setSingleLine(false);
        
        btSwitch = findViewById(R.id.bt_kcl_switch);
        btClose = findViewById(R.id.bt_kcl_close);
        tvLocaleCode = findViewById(R.id.tv_kcl_locale_code);
        tvLocaleName = findViewById(R.id.tv_kcl_locale_name);
        
        // Khmerize UI
        toKhmer(btSwitch);
        toKhmer(btClose);
        this.setTitle(toKhmer(R.string.runtime_title));
        this.btClose.setText(R.string.bt_close);

        // Show the current system locale
        updateCurrentLocale();
        
        // back up status of locale
		backedUpLocale = new Locale(getPreferences(Context.MODE_PRIVATE).getString(KCL_LANGUAGE, "en"), getPreferences(Context.MODE_PRIVATE).getString(KCL_COUNTRY, "US"));
		// If the default locale already matches the saved one, for example both en_US, there is
		// nothing to restore, so the flag is cleared and the button offers a switch instead of a
		// restore.
		if (Locale.getDefault().equals(backedUpLocale)) {
			// reset status of locale if the current locale already equals the backed-up one
			getPreferences(Context.MODE_PRIVATE).edit().putBoolean(KCL_STATUS, false).commit();
		}

        // Restore the backed-up locale if needed
        if (getPreferences(Context.MODE_PRIVATE).getBoolean(KCL_STATUS, false)) {
        	btSwitch.setText(R.string.bt_restore);
        	language = getPreferences(Context.MODE_PRIVATE).getString(KCL_LANGUAGE, "en");
        	// A stored empty string would give a locale with no language, so it falls back to en,
        	// and the country to US.
        	if (language.equalsIgnoreCase("")) language = "en"; 
        	country = getPreferences(Context.MODE_PRIVATE).getString(KCL_COUNTRY, "US");
        	if (country.equalsIgnoreCase("")) country = "US";
        	btSwitch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
			        try {
			        	String lang = language;
		                String country = KCL.this.country;
		                Locale loc = new Locale(lang, country);
		                Class<?> amnClass = Class.forName("android.app.ActivityManagerNative");
		                Object amn = amnClass.getMethod("getDefault").invoke(amnClass);
		                Object config = amn.getClass().getMethod("getConfiguration").invoke(amn);
		                
		                // Both fields are written on the object the activity manager returned, and
		                // that same object is sent back through updateConfiguration.
		                config.getClass().getDeclaredField("locale").set(config, loc);
		                config.getClass().getDeclaredField("userSetLocale").setBoolean(config, true);
		                amn.getClass().getMethod("updateConfiguration", android.content.res.Configuration.class).invoke(amn, config);
		                
		                // Show the new system locale
		                updateCurrentLocale();
			            // After a restore, the flag is cleared and the saved codes are removed by
			            // the null values. The next launch therefore takes the switch branch and
			            // records whatever locale is current then.
			            getPreferences(Context.MODE_PRIVATE).edit().putBoolean(KCL_STATUS, false).putString(KCL_LANGUAGE, null).putString(KCL_COUNTRY, null).commit();
					} catch (Exception e) {
						Log.e(TAG, "Change locale failed.", e);
					}
				}
			});
        } else {
        	btSwitch.setText(R.string.bt_switch);
        	// The current locale is recorded before any change and overwritten on every launch in
        	// this branch. For example, with a default of fr_FR, a later restore returns to fr_FR.
        	language = Locale.getDefault().getLanguage();
        	Log.d(TAG, language);
        	country = Locale.getDefault().getCountry();
        	Log.d(TAG, country);
        	getPreferences(Context.MODE_PRIVATE).edit().putString(KCL_LANGUAGE, language).putString(KCL_COUNTRY, country).commit();
	        btSwitch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
			        try {
			        	String lang = "km";
		                String country = "KH";
		                Locale loc = new Locale(lang, country);
		                Class<?> amnClass = Class.forName("android.app.ActivityManagerNative");
		                Object amn = amnClass.getMethod("getDefault").invoke(amnClass);
		                Object config = amn.getClass().getMethod("getConfiguration").invoke(amn);
		                
		                config.getClass().getDeclaredField("locale").set(config, loc);
		                config.getClass().getDeclaredField("userSetLocale").setBoolean(config, true);
		                amn.getClass().getMethod("updateConfiguration", android.content.res.Configuration.class).invoke(amn, config);
		                
		                // Show the new system locale
		                updateCurrentLocale();
			            // The flag is set only if every reflective call returned without throwing.
			            // On failure it stays false and the error is only logged.
			            getPreferences(Context.MODE_PRIVATE).edit().putBoolean(KCL_STATUS, true).commit();
					} catch (Exception e) {
						Log.e(TAG, "Change locale failed.", e);
					}
				}
			});
        }
        
        this.btClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key is consumed, so only the close button ends the activity.
    	if (keyCode == KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Covers the whole string, from 0 to its length, with one TypefaceSpan, so the title keeps the
	 * Khmer font wherever it is shown.
	 */
	public SpannableString toKhmer(int resource) {
    	SpannableString controlKh = new SpannableString(getString(resource));
        int controlKhEnd = controlKh.length();
        controlKh.setSpan(new TypefaceSpan(this, KHMER_UI_REGULAR), 0, controlKhEnd , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return controlKh;
    }
	
	/**
	 * Loads the font from assets again on each call and applies it to the entire button.
	 */
	private void toKhmer(Button targetButton) {
		Typeface typeFace = Typeface.createFromAsset(getAssets(), KHMER_UI_REGULAR);
		targetButton.setTypeface(typeFace);
	}
	
	private void updateCurrentLocale() {
		// Shows the language and country codes joined by an underscore, such as km_KH, with the
		// display name below.
		this.tvLocaleCode.setText(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
		this.tvLocaleName.setText(Locale.getDefault().getDisplayName());
	}
    
}
