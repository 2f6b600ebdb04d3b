// Stands in for the remote-config client: its executor (tasks run on the calling thread), fetch
// handler and value reader.
package b.f.c.q;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executor;

import b.f.c.q.p.j;
import b.f.c.q.p.k;

public final class f {
  public final Executor b = Runnable::run;
  public final j f;
  public final k g = new k(new HashMap<>(), new HashMap<>());

  public f(Context context) {
    this.f = new j(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE), b);
  }
}
