/*
 * Dialog button handler that finishes the font store activity whichever button was pressed,
 * because the which argument is ignored.
 */
package app.setup;

import android.content.DialogInterface;

import com.blogspot.telriren.kui.FontStoreActivity;

public class DialogFinishListener implements DialogInterface.OnClickListener {
    public final FontStoreActivity activity;

    public DialogFinishListener(FontStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
