// Stands in for the remote-config activate step: the fetched values become the activated ones;
// the result tells whether they changed.
package b.f.c.q;

import java.util.Map;

import b.f.b.a.k.SuccessContinuation;
import b.f.b.a.k.h;

public final class b_2 implements SuccessContinuation<Object, Boolean> {
  private final f remoteConfig;

  public b_2(f remoteConfig) {
    this.remoteConfig = remoteConfig;
  }

  @Override
  public h<Boolean> a(Object unused) {
    Map<String, String> fetched = remoteConfig.f.f.values;
    Map<String, String> activated = remoteConfig.g.a;
    if (fetched == null || fetched.equals(activated)) {
      return h.finished(false, null);
    }
    activated.clear();
    activated.putAll(fetched);
    return h.finished(true, null);
  }
}
