package app.setup;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            activity.pendingViewId = view.getId();
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 42);
        } else {
            try {
                StepperActivity.openFilePicker(activity, view.getId());
            } catch (Exception exception) {
                exception.printStackTrace();
                AppFacade.log(String.format("Exception: %s", exception.toString()));
            }
        }

    }
}
