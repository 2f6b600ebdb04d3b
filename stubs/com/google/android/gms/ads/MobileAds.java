// Stands in for the ads SDK's initialiser: initialising does nothing.
package b.f.b.a.g.a;

import android.content.Context;

public final class zx1 {
  private static final zx1 INSTANCE = new zx1();

  public static zx1 a() {
    return INSTANCE;
  }

  public void a(Context context, String appId, Object listener) {
  }
}
