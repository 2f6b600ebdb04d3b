// Stands in for the remote-config component.
package b.f.c.q;

import android.content.Context;

public final class n {
  private final f remoteConfig;

  public n(Context context) {
    this.remoteConfig = new f(context);
  }

  /** The remote config. */
  public f a() {
    return remoteConfig;
  }
}
