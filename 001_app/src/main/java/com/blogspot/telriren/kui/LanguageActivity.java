/*
 * Lets the user pick English or Khmer on first run. Each choice saves a language code and a
 * country code to "kui_preferences", sets first_run and opens CheckerActivity. The Khmer title and
 * button are drawn with a typeface loaded from the app's assets.
 */
package com.blogspot.telriren.kui;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {
    public final void openChecker() {
        // Once first_run is stored, MainActivity.openFirstScreen goes straight to CheckerActivity.
        // This activity is not finished here.
        this.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).edit().putBoolean("first_run", true).apply();
        this.startActivity(new Intent(this, CheckerActivity.class));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_language);
        // Only the Khmer title and the Khmer button get this typeface, and the English button
        // keeps its default.
        final Typeface khmerTypeface = Typeface.createFromAsset(this.getAssets(), "HanumanUI-Regular.ttf");
        final TextView title = this.findViewById(R.id.text_language_title_km);
        title.setTypeface(khmerTypeface);
        title.setText(R.string.text_language_title_km);
        final Button button = this.findViewById(R.id.button_language_khmer);
        button.setTypeface(khmerTypeface);
        button.setText(R.string.button_language_khmer);
        button.setOnClickListener(this);
        this.findViewById(R.id.button_language_english).setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        // The buttons map to these codes: Khmer gives language "km" and country "KH", and English
        // gives "en" and "US".
        boolean khmer = false;
        switch (view.getId()) {
            case R.id.button_language_english:
                this.savePreference("language_code", "en");
                break;
            case R.id.button_language_khmer:
                this.savePreference("language_code", "km");
                khmer = true;
                break;
            default:
                // A click from any other view returns without writing preferences or opening
                // anything.
                return;
        }
        String countryCode;
        if (khmer) {
            countryCode = "KH";
        }
        else {
            countryCode = "US";
        }
        this.savePreference("country_code", countryCode);
        this.openChecker();
    }

    public final void savePreference(final String key, final String value) {
        // apply() commits in the background without waiting for the write to finish.
        this.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
