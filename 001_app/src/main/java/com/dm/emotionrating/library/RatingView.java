/*
 * A row of five tappable icons that picks a rating from 1 to 5, using animated vector drawables.
 * Tapping an icon or calling setRating leads to selectGrade, which reports the old and new rating
 * to the stored callback and records the zero-based index. It then plays an expand animation on
 * each icon up to that index and a collapse animation on each expanded icon after it. Drawables
 * are cached per icon and animation through getOrCreateDrawable, and selections arriving while
 * animationIdle is set are ignored.
 */
package com.dm.emotionrating.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.emotion.rating.base.DefaultGradeDrawableFactory;
import app.emotion.rating.base.DrawableCachingLayout;
import app.emotion.rating.base.DrawableResources;
import app.emotion.rating.base.GradeDrawableFactory;
import app.emotion.rating.base.StyleableResources;

import kotlin.jvm.functions.Function2;

public final class RatingView
extends DrawableCachingLayout<AnimatedVectorDrawableCompat>
implements View.OnClickListener {
    public final LinearLayout container;
    /**
     * Zero-based index of the chosen icon; -1 means nothing is chosen, so getCurrentRating then
     * returns 0.
     */
    public int selectedIndex = -1;
    public RatingListener listener;
    public final int collapseToExpandAnim = DrawableResources.animation_grade_collapse_to_expand;
    public final int expandToCollapseAnim = DrawableResources.animation_grade_expand_to_collapse;
    /**
     * selectGrade acts only while this is false: the callback's onAnimationStart sets it and
     * onAnimationEnd clears it. It starts false, so the first selection proceeds.
     */
    public boolean animationIdle;
    public final Animatable2Compat.AnimationCallback animationCallback = new Animatable2Compat.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            RatingView.this.animationIdle = false;
        }

        @Override
        public void onAnimationStart(Drawable drawable) {
            RatingView.this.animationIdle = true;
        }
    };

    public static final void setAnimationIdle(RatingView view, boolean animationIdle) {
        view.animationIdle = animationIdle;
    }

    public final String buildCacheKey(View view, int animationRes) {
        // View.toString includes the identity hash, so each icon and animation pair gets its own
        // cache key.
        return view + " " + animationRes;
    }

    public final void selectGrade(int grade) {
        // Choosing the current grade again does nothing.
        if (!this.animationIdle && this.selectedIndex != grade) {
            RatingListener listener = this.listener;
            if (listener != null) {
                Function2 callback = ((ListenerWrapper) listener).callback;
                // Ratings are passed one-based, and the first selection reports 0 as the old
                // value. The cast relies on setRatingChangeListener storing a ListenerWrapper.
                callback.invoke(this.selectedIndex + 1, grade + 1);
            }
            this.selectedIndex = grade;
            int childCount = this.container.getChildCount();
            // A grade at or past the icon count still updates the index and notifies, but animates
            // nothing.
            if (grade < childCount && childCount >= 0) {
                // At index childCount, getChildAt returns null, which fails the instanceof test
                // and is skipped.
                for (int index = 0; index <= childCount; ++index) {
                    View child = this.container.getChildAt(index);
                    if (!(child instanceof ImageView)) {
                        continue;
                    }
                    ImageView imageView = (ImageView) child;
                    Object tag = imageView.getTag();
                    // Example: from no selection, tapping the third icon (grade 2) expands icons 0
                    // to 2, while icons 3 and 4, never animated, are skipped. Tapping the first
                    // icon afterwards collapses icons 1 and 2 and leaves icon 0 as it is.
                    int animationRes = index <= grade ? this.collapseToExpandAnim : this.expandToCollapseAnim;
                    // Skip views already showing this animation and untouched views that would only collapse
                    boolean animationChanged = !(tag instanceof Integer) || animationRes != (Integer) tag;
                    boolean notInitialCollapse = tag != null || animationRes != this.expandToCollapseAnim;
                    if (!animationChanged || !notInitialCollapse) continue;
                    AnimatedVectorDrawableCompat vectorDrawable = this.getOrCreateDrawable(this.buildCacheKey(imageView, animationRes), new GradeDrawableFactory(this, animationRes));
                    imageView.setTag(animationRes);
                    imageView.setImageDrawable(vectorDrawable);
                    // A null drawable is still set on the icon and the tag still changes, but no
                    // animation starts.
                    if (vectorDrawable != null) {
                        vectorDrawable.registerAnimationCallback(this.animationCallback);
                        vectorDrawable.start();
                    }
                }
            }
        }
    }

    public final int getCurrentRating() {
        return this.selectedIndex + 1;
    }

    public final void setRating(int rating) {
        // Only ratings 1 to 5 are accepted; others are ignored without notifying the listener.
        boolean inRange = 1 <= rating && 5 >= rating;
        if (inRange) {
            this.selectGrade(rating - 1);
        }
    }

    public final void setRatingChangeListener(Function2<? super Integer, ? super Integer, Object> ratingListener) {
        this.listener = new ListenerWrapper(ratingListener);
    }

    @Override
    public void onClick(View view) {
        this.selectGrade(this.container.indexOfChild(view));
    }

    public interface RatingListener
    {
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.RatingView);
        // A size, MATCH_PARENT or WRAP_CONTENT; falls back to WRAP_CONTENT when layout_height is
        // not set.
        int height = typedArray.getLayoutDimension(StyleableResources.RatingView_android_layout_height, FrameLayout.LayoutParams.WRAP_CONTENT);
        int backgroundRes = typedArray.getResourceId(StyleableResources.RatingView_android_background, DrawableResources.background_rating_view);
        int gap = typedArray.getDimensionPixelSize(StyleableResources.RatingView_gap, 0);
        typedArray.recycle();
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height));
        this.container = new LinearLayout(context);
        // The icons sit in one row.
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height));
        this.addView(this.container);
        // The background is set before the icons are sized, so any padding it brings is already
        // counted in getPaddingTop and getPaddingBottom.
        this.setBackgroundResource(backgroundRes);
        for (int position = 0; position < 5; ++position) {
            ImageView imageView = new ImageView(this.getContext());
            // Example: a 56 px height with 4 px top and bottom padding gives 48 px square icons.
            int size = height - this.getPaddingTop() - this.getPaddingBottom();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            // Every icon but the last gets the gap after it; setMarginEnd is used where the
            // platform supports it, so the gap follows layout direction.
            int margin = position < 5 - 1 ? gap : 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginEnd(margin);
            } else {
                params.rightMargin = margin;
            }
            imageView.setLayoutParams(params);
            // The starting drawable is stored under the same key that selectGrade later builds for
            // this icon's expand animation.
            imageView.setImageDrawable(this.getOrCreateDrawable(this.buildCacheKey(imageView, this.collapseToExpandAnim), new DefaultGradeDrawableFactory(this)));
            imageView.setOnClickListener(this);
            this.container.addView(imageView);
        }
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 resets defStyleAttr to 0
    public RatingView(Context context, AttributeSet set, int defStyleAttr, int mask, Object marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RatingView(Context context, AttributeSet set) {
        // Mask 4 keeps attrs and resets defStyleAttr to 0.
        this(context, set, 0, 4, null);
    }

    public RatingView(Context context) {
        // Mask 6 is bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

}
