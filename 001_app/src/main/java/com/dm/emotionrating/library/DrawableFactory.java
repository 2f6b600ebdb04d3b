/*
 * A Kotlin Function0 that, when invoked, builds a top-to-bottom GradientDrawable from the int
 * array it was constructed with; GradientBackgroundView hands one to getOrCreateDrawable for each
 * grade it animates. Kinds 0 and 1 build the same drawable.
 */
package com.dm.emotionrating.library;

import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawableFactory extends Lambda implements Function0 {
    public final int kind;

    public final Object colors;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, (int[])colors);
            }
            case 1: {
                return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, (int[])colors);
            }
        }
        // Any other kind throws a NullPointerException.
        throw null;
    }

    public DrawableFactory(int kind, Object colors) {
        super(0);
        this.kind = kind;
        this.colors = colors;
    }
}
