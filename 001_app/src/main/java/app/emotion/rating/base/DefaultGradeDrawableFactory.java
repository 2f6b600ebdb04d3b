/*
 * Pins GradeDrawableFactory to the collapse-to-expand animation, so every invoke builds a new
 * drawable of that one resource in the given view's context.
 */
package app.emotion.rating.base;

import android.view.View;

/**
 * The icon a grade shows before it is first chosen: the collapse-to-expand animation, not started.
 */
public final class DefaultGradeDrawableFactory extends GradeDrawableFactory {
    public DefaultGradeDrawableFactory(View view) {
        super(view, DrawableResources.animation_grade_collapse_to_expand);
    }
}
