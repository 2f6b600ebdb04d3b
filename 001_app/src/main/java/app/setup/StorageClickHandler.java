package app.setup;

import android.view.View;

import com.blogspot.telriren.kui.StepperActivity;

public class StorageClickHandler implements View.OnClickListener {

    public final StepperActivity activity;

    public StorageClickHandler(StepperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A nonzero check result stores the view id in pendingViewId and requests the permission
        // with code 42. Otherwise the storage action runs at once.
        if (a.i.f.a_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            activity.pendingViewId = view.getId();
            a.i.e.a_2.a(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 42);
        } else {
            try {
                StepperActivity.runStorageAction(activity, view.getId());
            } catch (Exception exception) {
                exception.printStackTrace();
                AppFacade.clearCache(String.format("Exception: %s", exception.toString()));
            }
        }

    }
}
