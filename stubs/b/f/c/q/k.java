// Stands in for the remote-config settings and their builder.
package b.f.c.q;

import b.f.c.q.p.j;

public final class k {
  /** Minimum fetch interval in seconds. */
  public final long c;

  public k(b_2 builder, Object unused) {
    this.c = builder.c;
  }

  public static final class b_2 {
    public long c = j.j;
  }
}
