package com.dm.emotionrating.library;

import kotlin.jvm.functions.Function2;

/**
 * Holds the rating callback; RatingView invokes it whenever the grade changes.
 */
public final class ListenerWrapper implements RatingView.RatingListener {
    public final Function2 callback;

    public ListenerWrapper(Function2 callback) {
        this.callback = callback;
    }
}
