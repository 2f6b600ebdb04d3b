/*
 * Handles clicks on CheckerActivity views: only a view whose Integer tag equals
 * CheckerActivity.ERROR_TAG opens the busybox dialog, and views with no tag or another tag do
 * nothing.
 */
package app.setup;

import android.view.View;

import com.blogspot.telriren.kui.CheckerActivity;

public class CheckerClickListener implements View.OnClickListener {
    public final CheckerActivity activity;

    public CheckerClickListener(CheckerActivity checkerActivity) {
        activity = checkerActivity;
    }

    @Override
    public void onClick(View view) {
        Integer tag = (Integer) view.getTag();
        if (tag != null && tag.equals(CheckerActivity.ERROR_TAG)) {
            activity.showBusyboxDialog();
        }
    }
}
