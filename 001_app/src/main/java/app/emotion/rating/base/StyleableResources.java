/*
 * Mirrors the R.styleable arrays and indexes of RatingView and GradientBackgroundView, so view
 * code can read its XML attributes from the TypedArray of obtainStyledAttributes without importing
 * R.
 */
package app.emotion.rating.base;

import com.blogspot.telriren.kui.R;

/**
 * Attributes of RatingView and GradientBackgroundView.
 */
public final class StyleableResources {
    public static final int[] RatingView = R.styleable.RatingView;
    /**
     * Each int below is a position in the RatingView array and in the TypedArray built from it,
     * not an attribute id, so it is only meaningful with that array.
     */
    public static final int RatingView_android_layout_height = R.styleable.RatingView_android_layout_height;
    public static final int RatingView_android_background = R.styleable.RatingView_android_background;
    public static final int RatingView_gap = R.styleable.RatingView_gap;

    /**
     * The six colour indexes below run from zero grade to five grade and belong to this array
     * only; using them with a TypedArray built from RatingView reads the wrong slots.
     */
    public static final int[] GradientBackgroundView = R.styleable.GradientBackgroundView;
    public static final int GradientBackgroundView_zeroGradeGradientColors = R.styleable.GradientBackgroundView_zeroGradeGradientColors;
    public static final int GradientBackgroundView_oneGradeGradientColors = R.styleable.GradientBackgroundView_oneGradeGradientColors;
    public static final int GradientBackgroundView_twoGradeGradientColors = R.styleable.GradientBackgroundView_twoGradeGradientColors;
    public static final int GradientBackgroundView_threeGradeGradientColors = R.styleable.GradientBackgroundView_threeGradeGradientColors;
    public static final int GradientBackgroundView_fourGradeGradientColors = R.styleable.GradientBackgroundView_fourGradeGradientColors;
    public static final int GradientBackgroundView_fiveGradeGradientColors = R.styleable.GradientBackgroundView_fiveGradeGradientColors;
}
