/*
 * View click handler that finishes the font store activity it was built with, without looking at
 * the clicked view.
 */
package app.setup;

import android.view.View;

import com.blogspot.telriren.kui.FontStoreActivity;

public class FinishClickListener implements View.OnClickListener {
    public final FontStoreActivity activity;

    public FinishClickListener(FontStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
