/*
 * Acts as the entry screen. It initializes analytics and the ads SDK, then routes the user on. If
 * the launch extras hold a key matching "ad" in any case with a non-empty value, StepperActivity
 * opens with that value as "package_name". Otherwise openFirstScreen picks CheckerActivity or
 * LanguageActivity by the first_run preference. This activity does not finish itself.
 */
package com.blogspot.telriren.kui;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {
    public final void openFirstScreen() {
        Intent intent;
        // contains() is checked first, so any stored first_run value, true or false, leads to
        // CheckerActivity.
        if (this.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).contains("first_run") || this.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).getBoolean("first_run", false)) {
            intent = new Intent(this, CheckerActivity.class);
        }
        else {
            intent = new Intent(this, LanguageActivity.class);
        }
        this.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        String adPackage = null;
        if (this.getIntent().getExtras() != null) {
            // If several keys match "ad" in different cases, for example "ad" and "AD", the last
            // one iterated wins. The cast throws if the value is not a String.
            for (final String key : this.getIntent().getExtras().keySet()) {
                if (key.equalsIgnoreCase("ad")) {
                    adPackage = (String)this.getIntent().getExtras().get(key);
                }
            }
            if (adPackage != null && !adPackage.isEmpty()) {
                final Intent intent = new Intent(this, StepperActivity.class);
                if (!adPackage.isEmpty()) {
                    intent.putExtra("package_name", adPackage);
                }
                // Together these flags start StepperActivity in a new task and clear any
                // activities above an existing instance of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                return;
            }
        }
        this.openFirstScreen();
    }
}
