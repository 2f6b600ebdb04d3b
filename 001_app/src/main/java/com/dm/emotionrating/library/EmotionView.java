/*
 * Frame layout with one full-size ImageView that shows an animated face for the current rating
 * grade. getFace clamps the grade and asks the inherited getOrCreateDrawable for the face keyed by
 * that grade's string, building it from animation_emotion_grades when it is not yet cached.
 * animateEmotion places the face on the view and starts it.
 */
package com.dm.emotionrating.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.emotion.rating.base.DrawableCachingLayout;
import app.emotion.rating.base.DrawableResources;
import app.emotion.rating.base.GradeDrawableFactory;

/**
 * Face that follows the rating, one animated face per grade 0 to 5.
 */
public final class EmotionView
extends DrawableCachingLayout<AnimatedVectorDrawableCompat> {
    public final ImageView faceView;

    // Grades outside 0..5 fall back to the face of grade 0
    public final AnimatedVectorDrawableCompat getFace(int grade) {
        // For example, grade 7 becomes 0 and looks up key "0", while grade 3 keeps key "3". The
        // array index therefore never goes outside 0 to 5.
        int face = grade >= 0 && grade <= 5 ? grade : 0;
        return this.getOrCreateDrawable(String.valueOf(face), new GradeDrawableFactory(this, DrawableResources.animation_emotion_grades[face]));
    }

    /**
     * The face of fromGrade gives way to the face of toGrade, which plays its animation.
     */
    public final void animateEmotion(int fromGrade, int toGrade) {
        AnimatedVectorDrawableCompat face = this.getFace(toGrade);
        this.faceView.setImageDrawable(face);
        // The view accepts a null drawable, but start would throw, so only a non-null face is
        // started.
        if (face != null) {
            face.start();
        }
    }

    public EmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The image view is created before getFace is called below, and it fills the whole layout.
        this.faceView = new ImageView(context);
        this.faceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Shows the grade 0 face, not started, before any rating is chosen.
        this.faceView.setImageDrawable(this.getFace(0));
        this.addView(this.faceView);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionView(Context context) {
        this(context, null, 0);
    }
}
