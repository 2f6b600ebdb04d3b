// Stands in for the image-loading library's retriever of request managers.
package b.d.a.q;

import android.app.Activity;
import android.content.Context;

import b.d.a.c_2;

public final class l {
  /** Makes the request managers. */
  public interface b_2 {
    b.d.a.l a(c_2 glide, h lifecycle, m requestTracker, Context context);
  }

  private final c_2 glide;
  private final b_2 factory;

  public l(c_2 glide, b_2 factory) {
    this.glide = glide;
    this.factory = factory;
  }

  /** The request manager for the activity. */
  public b.d.a.l a(Activity activity) {
    return factory.a(glide, new h(), new m(), activity);
  }
}
