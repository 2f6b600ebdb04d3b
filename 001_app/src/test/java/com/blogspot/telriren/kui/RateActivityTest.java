/*
 * Drives RateActivity's rating view by tapping its five icon children and checking the results:
 * which icons carry the expand or collapse animation as their tag, the face drawable, the gradient
 * colours, the Submit button and the stored show_rating value. tap idles the main looper for a
 * second after the click so the animations and posted work finish before anything is asserted. The
 * other tests show that out-of-range ratings and a repeated tap change nothing, and that
 * RatingView takes a lambda listener and a wrap_content height from attributes.
 */
package com.blogspot.telriren.kui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.emotion.rating.base.DrawableResources;
import com.dm.emotionrating.library.RatingView;

/** The rate screen's grades, face, gradient, Submit and Later. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    /** Taps the icon of the grade (1..5) and lets the animations finish. */
    private static void tap(RateActivity activity, int grade) {
        // Grades run from 1 and children from 0, so grade 3 taps child 2.
        activity.ratingView.container.getChildAt(grade - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The tag each icon holds: the last animation set on it, or null. */
    private static Object[] iconTags(RateActivity activity) {
        Object[] tags = new Object[5];
        // An icon that no animation has touched since creation keeps a null tag.
        for (int i = 0; i < 5; i++) tags[i] = activity.ratingView.container.getChildAt(i).getTag();
        return tags;
    }

    @Test
    public void gradesMoveIconsFaceAndGradientThenSubmitAndLater() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        int expand = DrawableResources.animation_grade_collapse_to_expand;
        int collapse = DrawableResources.animation_grade_expand_to_collapse;
        assertEquals(5, activity.ratingView.container.getChildCount());
        assertNotNull(((ImageView) activity.ratingView.container.getChildAt(4)).getDrawable());
        // Before any tap, the face is the one for rating 0 and Submit is disabled.
        assertSame(activity.emotionView.getFace(0), activity.emotionView.faceView.getDrawable());
        assertFalse(activity.submitButton.isEnabled());

        tap(activity, 3);
        // Grade 3 expands icons 1 to 3 and leaves icons 4 and 5 untouched.
        assertArrayEquals(new Object[]{expand, expand, expand, null, null}, iconTags(activity));
        assertSame(activity.emotionView.getFace(3), activity.emotionView.faceView.getDrawable());
        assertArrayEquals(activity.gradientView.getColors(3), ((GradientDrawable) activity.gradientView.getBackground()).getColors());
        assertTrue(activity.submitButton.isEnabled());

        tap(activity, 1);
        // Dropping from 3 to 1 collapses icons 2 and 3; icon 1 keeps its expand tag, and icons 4
        // and 5 are still null.
        assertArrayEquals(new Object[]{expand, collapse, collapse, null, null}, iconTags(activity));
        assertSame(activity.emotionView.getFace(1), activity.emotionView.faceView.getDrawable());
        assertArrayEquals(activity.gradientView.getColors(1), ((GradientDrawable) activity.gradientView.getBackground()).getColors());
        assertEquals(1, activity.ratingView.getCurrentRating());

        // The log is cleared so that get(0) below is the Submit event.
        ShadowLog.clear();
        activity.submitButton.performClick();
        assertEquals("user_rating rating=1", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        // Submit stores -1 under show_rating; the key is read with a default of 0, so -1 proves
        // the write happened.
        assertEquals(-1, activity.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).getInt("show_rating", 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        activity.laterButton.performClick();
        // Later stores 0 and finishes; this time the default is -1, so 0 proves the write
        // happened.
        assertEquals(0, activity.getSharedPreferences("kui_preferences", Context.MODE_PRIVATE).getInt("show_rating", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outOfRangeRatingAndRepeatedTapAreIgnored() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        // 0 and 6 lie outside 1..5 and are ignored: the rating stays 0, Submit stays disabled and
        // no icon gets a tag.
        activity.ratingView.setRating(0);
        activity.ratingView.setRating(6);
        assertEquals(0, activity.ratingView.getCurrentRating());
        assertFalse(activity.submitButton.isEnabled());
        assertArrayEquals(new Object[5], iconTags(activity));

        tap(activity, 2);
        // After a tap and an idle, the gradient overlay has faded fully in.
        assertEquals(1f, activity.gradientView.overlayView.getAlpha(), 0f);
        // Tapping the already selected icon again, with no idle, must not reach the listener.
        activity.ratingView.container.getChildAt(1).performClick();
        // a second call to the listener would restart the gradient fade from alpha 0
        assertEquals(1f, activity.gradientView.overlayView.getAlpha(), 0f);
        assertEquals(2, activity.ratingView.getCurrentRating());
    }

    @Test
    public void ratingViewTakesAnyTwoArgumentListenerAndLayoutHeightConstant() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        List<Integer> seen = new ArrayList<>();
        // Any two-argument lambda works as the listener; it receives the new rating once per tap.
        activity.ratingView.setRatingChangeListener((oldRating, newRating) -> seen.add(newRating));
        tap(activity, 4);
        assertEquals(Collections.singletonList(4), seen);

        // A RatingView built from attributes alone, without inflation, still applies layout_height
        // and creates its five icons.
        RatingView wrapped = new RatingView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "wrap_content").build());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, wrapped.getLayoutParams().height);
        assertEquals(5, wrapped.container.getChildCount());
    }
}
