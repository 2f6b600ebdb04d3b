package com.dm.emotionrating.library;

import d.e.a.b_2;

/**
 * Holds the rating callback; RatingView casts it to RatingChangeListener whenever the grade
 * changes.
 */
public final class ListenerWrapper implements RatingView.RatingListener {
    public final b_2 callback;

    public ListenerWrapper(b_2 callback) {
        this.callback = callback;
    }
}
