/*
 * Click handler for the checker screen: a view tagged CheckerActivity.START_TAG opens
 * StepperActivity from the given activity, and any other click finishes that activity.
 */
package app.setup;

import android.content.Intent;
import android.view.View;

import com.blogspot.telriren.kui.CheckerActivity;
import com.blogspot.telriren.kui.StepperActivity;

public class ContinueClickListener implements View.OnClickListener {

    public final CheckerActivity activity;

    public ContinueClickListener(CheckerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tag that is set but is not an Integer throws ClassCastException here; an absent tag
        // finishes the activity.
        Integer tag = (Integer)v.getTag();
        // the start tag opens StepperActivity; any other tag closes the checker
        if (tag != null && tag.equals(CheckerActivity.START_TAG)) {
            Intent stepperIntent = new Intent(activity, StepperActivity.class);
            activity.startActivity(stepperIntent);
        } else {
            activity.finish();
        }
    }
}
