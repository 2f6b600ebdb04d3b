// Stands in for the app-wide handle of the remote services: one per application, holding the
// remote-config component.
package b.f.c;

import android.content.Context;

import b.f.c.q.n;

public final class c_2 {
  private static c_2 instance;

  private final Context context;
  public final Components d_4;

  private c_2(Context context) {
    this.context = context;
    this.d_4 = new Components(new n(context));
  }

  /** The handle of the running application. */
  public static synchronized c_2 c() {
    Context application;
    try {
      application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    if (instance == null || instance.context != application) {
      instance = new c_2(application);
    }
    return instance;
  }

  /** Checks that the handle is usable: it always is. */
  public void a() {
  }

  public static final class Components {
    private final n remoteConfig;

    Components(n remoteConfig) {
      this.remoteConfig = remoteConfig;
    }

    /** The component of the type: the remote-config component. */
    public <T> T a(Class<T> type) {
      return type.cast(remoteConfig);
    }
  }
}
