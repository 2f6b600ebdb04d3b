package app.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.telriren.kui.StepperActivity;

public class StorageClickListener implements View.OnClickListener {

    public final StepperActivity activity;

    public StorageClickListener(StepperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Without the permission, the view id is stored in pendingViewId and the permission is
        // requested with code 42. Otherwise the storage action runs at once.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.pendingViewId = view.getId();
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 42);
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
