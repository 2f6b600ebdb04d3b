/*
 * Hosts the settings screen: onCreate sets up an action bar with up navigation, puts a banner ad
 * into the layout and places a SettingsFragment in the content container, and the activity itself
 * serves as that fragment's SettingsListener. The two language callbacks lead elsewhere: the app
 * language opens LanguageActivity as the start of a fresh task, while the system language opens an
 * activity in another package, but only when isKclInstalled reports it present. The banner's
 * pause, resume and destroy follow the activity's own lifecycle callbacks.
 */
package com.blogspot.telriren.kui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import app.setup.AppFacade;
import app.setup.BaseActivity;
import app.setup.SettingsFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PreferencesActivity extends BaseActivity implements SettingsFragment.SettingsListener {
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getSpannedResource(R.string.title_activity_settings));
        }

        // The banner is built in code rather than in the layout, then added to the
        // ad_preference_banner container before its request is loaded.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout layout = findViewById(R.id.ad_preference_banner);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // This runs on every onCreate, including recreation, so a new SettingsFragment replaces
        // whatever the container holds; the tag lets it be found by name later.
        getFragmentManager().beginTransaction()
                .replace(R.id.container_content_preferences, new SettingsFragment(), "preference_fragment_tag")
                .commit();
    }

    @Override
    public void onAppLanguageClick() {
        Intent intent = new Intent(this, LanguageActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task first, so this screen is
        // finished and Back from LanguageActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onSystemLanguageClick() {
        if (isKclInstalled()) {
            // The target activity lives in another package. If it cannot be started, the exception
            // is printed and only a message goes to AppFacade.log.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.blogspot.telriren.kui.kcl", "com.android.settings.morelocale.ui.KCL"));
                startActivity(intent);
                AppFacade.log("KCL MoreLocale Activity can be opened");
            } catch (Exception e) {
                e.printStackTrace();
                AppFacade.log("KCL MoreLocale Activity can not be opened");
            }

        } else {
            Toast.makeText(this, "Patch system fonts and restart first!", Toast.LENGTH_LONG).show();
        }
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
