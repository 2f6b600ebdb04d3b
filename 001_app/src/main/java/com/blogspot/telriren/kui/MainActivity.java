package com.blogspot.telriren.kui;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {
    public final void openFirstScreen() {
        Intent intent;
        // Whether the key exists is what decides. The second test can only be true when the key
        // exists, so the stored value never changes the outcome.
        if (this.getSharedPreferences("kui_preferences", 0).contains("first_run") || this.getSharedPreferences("kui_preferences", 0).getBoolean("first_run", false)) {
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
        final String[] array = { null };
        if (this.getIntent().getExtras() != null) {
            // Keys match "ad" regardless of case. If several keys match, the last one iterated
            // wins.
            for (final String s : this.getIntent().getExtras().keySet()) {
                if (s.equalsIgnoreCase("ad")) {
                    array[0] = (String)this.getIntent().getExtras().get(s);
                }
            }
            // A non-empty ad value opens StepperActivity with that value as package_name and skips
            // the first screen.
            if (array[0] != null && !array[0].isEmpty()) {
                final Intent intent = new Intent(this, StepperActivity.class);
                if (!array[0].isEmpty()) {
                    intent.putExtra("package_name", array[0]);
                }
                intent.addFlags(872415232);
                this.startActivity(intent);
                return;
            }
        }
        this.openFirstScreen();
    }
}
