/*
 * Dialog button handler that starts MainActivity from the font store activity and then finishes
 * that activity, so the back button does not return to the font store screen.
 */
package app.setup;

import android.content.DialogInterface;
import android.content.Intent;

import com.blogspot.telriren.kui.FontStoreActivity;
import com.blogspot.telriren.kui.MainActivity;

public class ReturnToMainListener implements DialogInterface.OnClickListener {
    public final FontStoreActivity activity;

    public ReturnToMainListener(FontStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
