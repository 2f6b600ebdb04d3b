/*
 * Kotlin two-argument callback for RateActivity's rating changes: on each change it animates the
 * emotion and gradient views from the old rating to the new one and enables submit only for a
 * rating above zero.
 */
package app.setup;

import com.blogspot.telriren.kui.RateActivity;

public class RatingChangeListener implements kotlin.jvm.functions.Function2<Integer, Integer, Object> {
    public final RateActivity activity;

    public RatingChangeListener(RateActivity rateActivity) {
        activity = rateActivity;
    }

    @Override
    public Object invoke(Integer oldRating, Integer newRating) {

        activity.emotionView.animateEmotion(oldRating, newRating);
        activity.gradientView.animateGradient(oldRating, newRating);
        activity.submitButton.setEnabled(newRating > 0);

        return null;
    }

}
