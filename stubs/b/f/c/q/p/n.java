// Stands in for a remote-config value: the value and its source (0 none, 1 default, 2 remote).
package b.f.c.q.p;

public final class n {
  public final String a;
  public final int b;

  public n(String value, int source) {
    this.a = value;
    this.b = source;
  }
}
