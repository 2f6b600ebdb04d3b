package b.d.a;

import android.content.Context;

import app.setup.GlideRequests;

/**
 * Factory that creates {@link GlideRequests} as the request managers.
 */
public final class a_2 implements b.d.a.q.l.b_2 {

  @Override
  public l a(c_2 glide, b.d.a.q.h lifecycle, b.d.a.q.m requestTracker, Context context) {
    // Every manager from this factory is a GlideRequests, whose a(Class) builds GlideRequest
    // objects.
    return new GlideRequests(glide, lifecycle, requestTracker, context);
  }
}
