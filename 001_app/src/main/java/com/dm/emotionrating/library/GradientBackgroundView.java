/*
 * Paints a top-to-bottom gradient whose colors follow a grade from 0 to 5, and crossfades between
 * grades. The constructor reads six color arrays, one per grade, from styled attributes with
 * array-resource defaults, starts with the grade 0 gradient and adds a full-size overlay child.
 * animateGradient fetches both gradients through getOrCreateDrawable, keyed by the grade number,
 * then fades in the overlay carrying the target gradient; once the fade ends, the target also
 * becomes the view's own background.
 */
package com.dm.emotionrating.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.emotion.rating.base.ArrayResources;
import app.emotion.rating.base.DrawableCachingLayout;
import app.emotion.rating.base.IntegerResources;
import app.emotion.rating.base.StyleableResources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class GradientBackgroundView
extends DrawableCachingLayout<GradientDrawable> {
    /**
     * Indexed by grade: six entries in grade order, as built in the constructor.
     */
    public final List<int[]> gradientColors;
    /**
     * Read from the animation_duration integer resource and used as the fade length in
     * milliseconds.
     */
    public final long animationDuration;
    public final View overlayView;

    // Grades outside 0..5 fall back to the colors of grade 0
    public final int[] getColors(int grade) {
        return this.gradientColors.get(grade >= 0 && grade <= 5 ? grade : 0);
    }

    /**
     * Example: going from grade 2 to grade 4 uses drawables cached under the keys "2" and "4". The
     * overlay is hidden at once; when the fade starts, the view shows grade 2 and the overlay
     * grade 4, then the overlay goes from transparent to opaque.
     */
    public final void animateGradient(int fromGrade, int toGrade) {
        final int[] fromColors = this.getColors(fromGrade);
        final int[] toColors = this.getColors(toGrade);
        final GradientDrawable fromDrawable = this.getOrCreateDrawable(String.valueOf(fromGrade), new DrawableFactory(0, fromColors));
        final GradientDrawable toDrawable = this.getOrCreateDrawable(String.valueOf(toGrade), new DrawableFactory(1, toColors));
        // Hiding the overlay first makes the fade begin from the view's own background rather than
        // from the overlay left opaque by a previous call.
        this.overlayView.setAlpha(0.0f);
        this.overlayView.animate().setDuration(this.animationDuration).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                GradientBackgroundView.this.setBackground(fromDrawable);
                GradientBackgroundView.this.overlayView.setBackground(toDrawable);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                GradientBackgroundView.this.setBackground(toDrawable);
                animation.removeAllListeners();
            }
        });
    }

    public final int[] loadColors(TypedArray typedArray, int attribute, int defaultArrayId) {
        // A grade attribute left unset falls back to its default array; either way the result is
        // that resource's int array.
        int arrayId = typedArray.getResourceId(attribute, defaultArrayId);
        return typedArray.getResources().getIntArray(arrayId);
    }

    public GradientBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.GradientBackgroundView);
        int[] zeroGradeColors = this.loadColors(typedArray, StyleableResources.GradientBackgroundView_zeroGradeGradientColors, ArrayResources.defaultZeroGradeGradientColors);
        int[] oneGradeColors = this.loadColors(typedArray, StyleableResources.GradientBackgroundView_oneGradeGradientColors, ArrayResources.defaultOneGradeGradientColors);
        int[] twoGradeColors = this.loadColors(typedArray, StyleableResources.GradientBackgroundView_twoGradeGradientColors, ArrayResources.defaultTwoGradeGradientColors);
        int[] threeGradeColors = this.loadColors(typedArray, StyleableResources.GradientBackgroundView_threeGradeGradientColors, ArrayResources.defaultThreeGradeGradientColors);
        int[] fourGradeColors = this.loadColors(typedArray, StyleableResources.GradientBackgroundView_fourGradeGradientColors, ArrayResources.defaultFourGradeGradientColors);
        int[] fiveGradeColors = this.loadColors(typedArray, StyleableResources.GradientBackgroundView_fiveGradeGradientColors, ArrayResources.defaultFiveGradeGradientColors);
        // Recycling comes after all six reads, since the typed array must not be used once
        // recycled.
        typedArray.recycle();
        int[][] allColors = {zeroGradeColors, oneGradeColors, twoGradeColors, threeGradeColors, fourGradeColors, fiveGradeColors};
        List colorList;
        if (allColors.length > 0) {
            colorList = Arrays.asList(allColors);
        } else {
            colorList = Collections.emptyList();
        }
        this.gradientColors = colorList;
        this.animationDuration = this.getResources().getInteger(IntegerResources.animation_duration);
        // The starting background is the grade 0 gradient, built directly rather than through the
        // drawable cache.
        this.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.getColors(0)));
        this.overlayView = new View(context);
        // The overlay covers the whole view. It is added last so it draws above other children.
        this.overlayView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.addView(this.overlayView);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 resets defStyleAttr to 0
    public GradientBackgroundView(Context context, AttributeSet set, int defStyleAttr, int mask, Object marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GradientBackgroundView(Context context, AttributeSet set) {
        // Mask 4 keeps attrs and resets defStyleAttr to 0.
        this(context, set, 0, 4, null);
    }

    public GradientBackgroundView(Context context) {
        // Mask 6 is bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

}
