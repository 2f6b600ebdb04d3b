package app.setup;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blogspot.telriren.kui.R;
import com.blogspot.telriren.kui.StepperActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

/**
 * On a successful update, reads the "in_house_ad" JSON to show or hide the ad container, load its
 * image and set kltAdUrl.
 */
public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final StepperActivity activity;

    public RemoteConfigListener(StepperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d("RemoteConfig", "Config params updated: " + task.getResult().booleanValue());
            // With no value, json is "" and the JSONObject constructor throws, so nothing below
            // runs.
            String json = activity.remoteConfig.getString("in_house_ad");

            try{
                // Bad JSON or a missing key is only logged. Steps already applied stay in place:
                // visibility is set before the image, and the image is loaded before action_url.
                JSONObject obj = new JSONObject(json);
                Log.v("RemoteConfig", obj.getString("image_url"));
                ImageView current_ad = activity.findViewById(R.id.image_view_klt_ad);

                activity.findViewById(R.id.container_klt_ad).setVisibility(!obj.getBoolean("enabled") ? View.GONE : View.VISIBLE);
                // An empty image_url leaves the current image as it is.
                if(!obj.getString("image_url").isEmpty()) {
                    Glide.with(activity).load(obj.getString("image_url")).into(current_ad);
                }

                activity.kltAdUrl = obj.getString("action_url");

            }catch (Exception e){
                Log.v("Error", e.toString());
            }
        }
    }
}
