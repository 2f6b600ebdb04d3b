/*
 * Implements Kotlin's Function0 so an instance can be handed to
 * DrawableCachingLayout.getOrCreateDrawable as its factory; each invoke builds a new drawable from
 * the stored view's context and resource id.
 */
package app.emotion.rating.base;

import android.view.View;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import kotlin.jvm.functions.Function0;

/**
 * Makes the animated grade icon of one animation resource in the view's context.
 */
public class GradeDrawableFactory implements Function0<AnimatedVectorDrawableCompat> {
    public final View view;
    public final int animationRes;

    public GradeDrawableFactory(View view, int animationRes) {
        this.view = view;
        this.animationRes = animationRes;
    }

    @Override
    public AnimatedVectorDrawableCompat invoke() {
        // AnimatedVectorDrawableCompat.create returns null when the resource cannot be inflated,
        // and getOrCreateDrawable treats such a stored null as a miss.
        return AnimatedVectorDrawableCompat.create(this.view.getContext(), this.animationRes);
    }
}
