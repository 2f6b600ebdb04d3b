/*
 * A settings entry that restyles its title and summary each time its row view is bound: the
 * language_code value from the private kui_preferences file picks the HanumanUI font for "km" or
 * Roboto for "en", and any other value sets null. The styling runs after super.onBindView has
 * filled the row, and because it repeats on every bind, a changed language reaches this row the
 * next time it is bound.
 */
package com.blogspot.telriren.kui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RaPreference extends Preference {
    public RaPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RaPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RaPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaPreference(Context context) {
        super(context);
    }

    public final String getLanguageCode() {
        SharedPreferences sp = getContext().getSharedPreferences("kui_preferences", Context.MODE_PRIVATE);
        return sp.getString("language_code", "");
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        Typeface typeface = null;

        if (getLanguageCode().equalsIgnoreCase("km")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "HanumanUI-Regular.ttf");
        }
        if (getLanguageCode().equalsIgnoreCase("en")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf");
        }

        // Either text view may be absent from the row's layout, so each is looked up and changed
        // only when found.
        TextView titleView = view.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setTypeface(typeface);
        }

        TextView summaryView = view.findViewById(android.R.id.summary);
        if (summaryView != null) {
            summaryView.setTypeface(typeface);
        }
    }
}
