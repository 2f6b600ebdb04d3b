/*
 * Handles a tap on the rating screen's later option by saving an int preference through the given
 * RateActivity and then finishing that activity.
 */
package app.setup;

import android.view.View;

import com.blogspot.telriren.kui.RateActivity;

public class RateLaterClickListener implements View.OnClickListener {

    public final RateActivity activity;

    public RateLaterClickListener(RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stores 0 under "show_rating" before the screen closes.
        activity.saveIntPreference("show_rating", 0);
        activity.finish();
    }
}
