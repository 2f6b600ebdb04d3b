/*
 * Handles the submit tap on RateActivity: logs the chosen rating as a user_rating analytics event,
 * stores -1 under show_rating, then opens the store listing. Logging and saving run first, so they
 * happen even if opening the store fails.
 */
package app.setup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blogspot.telriren.kui.RateActivity;

public class RateClickListener implements View.OnClickListener {
    public final RateActivity activity;

    public RateClickListener(RateActivity rateActivity) {
        activity = rateActivity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("rating", activity.ratingView.getCurrentRating());
        activity.mFirebaseAnalytics.logEvent("user_rating", bundle);
        activity.saveIntPreference("show_rating", -1);

        try {
            Intent intentMarketStore = activity.buildStoreIntent("market://details");
            activity.startActivity(intentMarketStore);
        } catch (ActivityNotFoundException e) {
            // Without an app that handles market: links, startActivity throws
            // ActivityNotFoundException; the https form of the same listing can open in a browser.
            Intent intentGoogleStore = activity.buildStoreIntent("https://play.google.com/store/apps/details");
            activity.startActivity(intentGoogleStore);
        }
    }
}
