// Stands in for the image-loading library's request manager.
package b.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class l {
  public final c_2 b_4;
  public final Context c;
  public b.d.a.t.f d;

  public l(c_2 glide, b.d.a.q.h lifecycle, b.d.a.q.m requestTracker, Context context) {
    this.b_4 = glide;
    this.c = context;
  }

  /** A request for a bitmap. */
  public k b() {
    return a(Bitmap.class);
  }

  /** A request for a drawable. */
  public k c() {
    return a(Drawable.class);
  }

  /** Sets the default options. */
  public void a(b.d.a.t.f requestOptions) {
    d = requestOptions;
  }

  public k a(Class resourceClass) {
    return new k(b_4, this, resourceClass, c);
  }

  /** A drawable request for the URL. */
  public k a(String string) {
    return c().a(string);
  }
}
