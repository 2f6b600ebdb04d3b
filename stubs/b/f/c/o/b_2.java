// Stands in for a received push message, read from the extras the push host delivers: the sender
// under "from", the notification part under "notification.title" and "notification.body", and
// every other extra as a data entry.
package b.f.c.o;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
  public final Bundle b_4;

  public b_2(Bundle extras) {
    this.b_4 = extras;
  }

  /** The data entries. */
  public Map<String, String> b() {
    Map<String, String> data = new HashMap<>();
    for (String key : b_4.keySet()) {
      if (!key.equals("from") && !key.startsWith("notification.")) {
        data.put(key, String.valueOf(b_4.get(key)));
      }
    }
    return data;
  }

  /** The notification part, or null when the message has none. */
  public Notification c() {
    String title = b_4.getString("notification.title");
    String body = b_4.getString("notification.body");
    return title == null && body == null ? null : new Notification(title, body);
  }

  public static final class Notification {
    public final String a;
    public final String b;

    Notification(String title, String body) {
      this.a = title;
      this.b = body;
    }
  }
}
