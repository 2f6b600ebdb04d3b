// Stands in for the remote-config step after a fetch: the fetch's result becomes an empty one.
package b.f.c.q;

import b.f.b.a.k.SuccessContinuation;
import b.f.b.a.k.h;

public final class d_2 implements SuccessContinuation<Object, Void> {
  public static final d_2 a = new d_2();

  @Override
  public h<Void> a(Object fetched) {
    return h.finished(null, null);
  }
}
