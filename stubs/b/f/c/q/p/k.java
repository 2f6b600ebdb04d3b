// Stands in for the remote-config value reader: activated values and defaults.
package b.f.c.q.p;

import java.util.Map;

public final class k {
  public final Map<String, String> a;
  public final Map<String, String> b;

  public k(Map<String, String> activated, Map<String, String> defaults) {
    this.a = activated;
    this.b = defaults;
  }

  /** The value of the key, or null. */
  public static String a(Map<String, String> values, String key) {
    return values.get(key);
  }
}
