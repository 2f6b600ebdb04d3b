/*
 * Click handler that starts a fixed package's launch activity from the held stepper activity.
 */
package app.setup;

import android.content.Intent;
import android.view.View;

import com.blogspot.telriren.kui.StepperActivity;

public class FontStoreLauncher implements View.OnClickListener
{
    public final StepperActivity activity;

    public FontStoreLauncher(StepperActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.example.fontstore");
        // Null means the package is absent or has no launcher entry; the click then does nothing.
        if (launchIntent != null)
        {
            activity.startActivity(launchIntent);
        }
    }
}
