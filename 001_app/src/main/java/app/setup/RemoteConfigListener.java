package app.setup;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blogspot.telriren.kui.R;
import com.blogspot.telriren.kui.StepperActivity;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

/**
 * On a successful update, reads the "in_house_ad" JSON to show or hide the ad container, load its
 * image and set kltAdUrl.
 */
public class RemoteConfigListener implements b.f.b.a.k.c_2<Boolean> {

    public final StepperActivity activity;

    public RemoteConfigListener(StepperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.f.b.a.k.h<Boolean> task) {
        if (task.d()) {
            Log.d("RemoteConfig", "Config params updated: " + task.b().booleanValue());
            b.f.c.q.p.k remoteConfig = activity.remoteConfig.g;
            b.f.c.q.p.n configValue;
            String cachedValue = b.f.c.q.p.k.a(remoteConfig.a, "in_house_ad");
            String json = "";

            // active value first, then the defaults
            if (cachedValue != null) {
                configValue = new b.f.c.q.p.n(cachedValue, 2);
            } else {
                cachedValue = b.f.c.q.p.k.a(remoteConfig.b, "in_house_ad");
                if (cachedValue != null) {
                    configValue = new b.f.c.q.p.n(cachedValue, 1);
                } else {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", "in_house_ad"));
                    // With no value, json stays "" and the JSONObject constructor throws, so
                    // nothing below runs.
                    configValue = new b.f.c.q.p.n("", 0);
                }
            }

            try{
                if (configValue.b != 0) {
                    json = configValue.a;
                    if (json == null) {
                        throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
                    }
                }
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
