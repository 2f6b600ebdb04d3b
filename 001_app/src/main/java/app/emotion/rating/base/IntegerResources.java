/*
 * Holds one R.integer id; the duration value itself comes from resolving that id through
 * Resources.
 */
package app.emotion.rating.base;

import com.blogspot.telriren.kui.R;

public final class IntegerResources {
    // Gradient fade length in milliseconds.
    public static final int animation_duration = R.integer.animation_duration;
}
