/*
 * Shows the rating screen: onCreate binds the rating, emotion and gradient views and the submit
 * and later buttons, then attaches the app.setup listeners, each built with this activity.
 * buildStoreIntent forms a view intent for this app's store page from a base URL it is given.
 */
package com.blogspot.telriren.kui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import app.setup.BaseActivity;
import app.setup.RateClickListener;
import app.setup.RateLaterClickListener;
import app.setup.RatingChangeListener;

import com.dm.emotionrating.library.EmotionView;
import com.dm.emotionrating.library.GradientBackgroundView;
import com.dm.emotionrating.library.RatingView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RateActivity extends BaseActivity {

    public EmotionView emotionView;
    public GradientBackgroundView gradientView;
    public RatingView ratingView;
    public Button submitButton;
    public Button laterButton;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ratingView = findViewById(R.id.rating_rate);
        emotionView = findViewById(R.id.emotion_rate);
        gradientView = findViewById(R.id.gradient_rate);
        submitButton = findViewById(R.id.button_rate_submit);
        laterButton = findViewById(R.id.button_rate_later);

        // RatingView.setRatingChangeListener takes a Function2, so RatingChangeListener is handed
        // over as that callback and receives the old and new ratings.
        ratingView.setRatingChangeListener(new RatingChangeListener(this));
        submitButton.setOnClickListener(new RateClickListener(this));
        laterButton.setOnClickListener(new RateLaterClickListener(this));
    }

    public final Intent buildStoreIntent(String storeUrl) {
        // The package name becomes the id query value: a base of S gives S?id= followed by this
        // app's package name. The flags open the page as a new document task that leaves no
        // history entry once left.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", storeUrl, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent
                .FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

}
