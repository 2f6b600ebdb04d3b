/*
 * Gives FrameLayout subclasses a per-layout drawable cache keyed by string: getOrCreateDrawable
 * runs the supplied Function0 only on a miss and keeps the result in the public drawables map for
 * later calls.
 */
package app.emotion.rating.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * FrameLayout that keeps one drawable per key, made by the factory the first time the key is
 * asked for.
 */
public abstract class DrawableCachingLayout<T> extends FrameLayout {
    public final HashMap<String, T> drawables = new HashMap<>();

    public DrawableCachingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A key whose stored value is null counts as a miss, so a factory that returns null runs again
     * on every later call with that key.
     */
    public final T getOrCreateDrawable(String key, Function0<? extends T> factory) {
        T drawable = this.drawables.get(key);
        if (drawable == null) {
            drawable = factory.invoke();
            this.drawables.put(key, drawable);
        }
        return drawable;
    }
}
