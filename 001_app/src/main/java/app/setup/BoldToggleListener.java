/*
 * Click handler that passes userFontPath to switchFonts as the second argument when the path
 * contains "bold" in any letter case, and otherwise as the first, leaving the other empty.
 */
package app.setup;

import android.view.View;

import com.blogspot.telriren.kui.FontStoreActivity;

import java.util.Locale;

public class BoldToggleListener implements View.OnClickListener {
    public final FontStoreActivity activity;

    public BoldToggleListener(FontStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userFontPath.toLowerCase(Locale.US).contains("bold"))
            activity.switchFonts("", activity.userFontPath);
        else
            activity.switchFonts(activity.userFontPath, "");
    }
}
