// Stands in for the image-loading library's entry point.
package b.d.a;

import android.content.Context;

public final class c_2 {

  /** The retriever of request managers; each manager is made by the app's factory. */
  public static b.d.a.q.l b(Context context) {
    return new b.d.a.q.l(new c_2(), new a_2());
  }
}
