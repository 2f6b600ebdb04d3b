/*
 * A check box that takes its font at construction from the language_code entry of the private
 * kui_preferences file, with the same km and en choices as the other Ra widgets. It also keeps its
 * current label when the framework restores saved state.
 */
package com.blogspot.telriren.kui;

import androidx.appcompat.widget.AppCompatCheckBox;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;

import app.setup.AppFacade;

public class RaCheckBox extends AppCompatCheckBox {
    public RaCheckBox(Context context) {
        super(context);
        applyTypeface();
    }

    public RaCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RaCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Runs from every constructor, so later language changes reach only newly created boxes. "km"
     * and "en" pick a font case-insensitively; any other code passes null. Only the "en" branch
     * reports to AppFacade.log.
     */
    public final void applyTypeface() {
        Typeface typeface = null;
        if (getLanguageCode().equalsIgnoreCase("km")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "HanumanUI-Regular.ttf");
        }
        if (getLanguageCode().equalsIgnoreCase("en")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
            AppFacade.log("en now");
        }
        setTypeface(typeface);
    }

    /**
     * Reads the file on each call; applyTypeface calls it twice, and a missing entry yields the
     * empty string, which matches neither code.
     */
    public final String getLanguageCode() {
        SharedPreferences sp = getContext().getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        return sp.getString("language_code", "");
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The label held before restoring is put back afterwards, so text restored from saved
        // state does not replace it; the checked state still comes from super.
        final CharSequence text = getText();
        super.onRestoreInstanceState(state);
        setText(text);
    }
}
