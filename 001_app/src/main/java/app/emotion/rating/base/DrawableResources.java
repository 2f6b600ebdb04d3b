/*
 * Collects the grade animation ids, the rating row background id and the per-grade face ids from
 * R.drawable under this package's names.
 */
package app.emotion.rating.base;

import com.blogspot.telriren.kui.R;

/**
 * The grade icon animations, the faces of grades 0 to 5 and the rating row's background.
 */
public final class DrawableResources {
    public static final int animation_grade_collapse_to_expand = R.drawable.animation_grade_collapse_to_expand;
    public static final int animation_grade_expand_to_collapse = R.drawable.animation_grade_expand_to_collapse;
    public static final int background_rating_view = R.drawable.background_rating_view;
    /**
     * Position i holds animation_emotion_grade_i, so a grade from 0 to 5 indexes it directly; any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] animation_emotion_grades = {
            R.drawable.animation_emotion_grade_0, R.drawable.animation_emotion_grade_1,
            R.drawable.animation_emotion_grade_2, R.drawable.animation_emotion_grade_3,
            R.drawable.animation_emotion_grade_4, R.drawable.animation_emotion_grade_5};
}
