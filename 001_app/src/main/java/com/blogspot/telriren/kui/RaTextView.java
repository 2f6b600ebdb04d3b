/*
 * A text view that chooses its font once, when constructed, from the language_code entry in the
 * private kui_preferences file: "km" gives the HanumanUI asset, "en" the Roboto asset, and
 * anything else null. Text views created before the code changes keep the font they started with.
 */
package com.blogspot.telriren.kui;

import androidx.appcompat.widget.AppCompatTextView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class RaTextView extends AppCompatTextView {
    public RaTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public RaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    public final void applyTypeface() {
        Typeface typeface = null;
        if (getLanguageCode().equalsIgnoreCase("km")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "HanumanUI-Regular.ttf");
        }
        if (getLanguageCode().equalsIgnoreCase("en")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
        }

        setTypeface(typeface);
    }

    /**
     * Returns the empty string when no code has been saved yet.
     */
    public final String getLanguageCode() {
        SharedPreferences sp = getContext().getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        return sp.getString("language_code", "");
    }

}
