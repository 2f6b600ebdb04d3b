/*
 * Re-exports the six default gradient colour array ids from R.array under this package's own
 * names, so rating code can refer to them without importing R. Nothing here loads or checks the
 * arrays.
 */
package app.emotion.rating.base;

import com.blogspot.telriren.kui.R;

/**
 * Default gradient colours of grades 0 to 5.
 */
public final class ArrayResources {
    public static final int defaultZeroGradeGradientColors = R.array.defaultZeroGradeGradientColors;
    public static final int defaultOneGradeGradientColors = R.array.defaultOneGradeGradientColors;
    public static final int defaultTwoGradeGradientColors = R.array.defaultTwoGradeGradientColors;
    public static final int defaultThreeGradeGradientColors = R.array.defaultThreeGradeGradientColors;
    public static final int defaultFourGradeGradientColors = R.array.defaultFourGradeGradientColors;
    public static final int defaultFiveGradeGradientColors = R.array.defaultFiveGradeGradientColors;
}
