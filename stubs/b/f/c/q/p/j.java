// Stands in for the remote-config fetch handler. A fetch reads the published values from the JSON
// object file (parameter name to string value) named by the system property kui.remote.config;
// with no property or no file it fails. Values fetched less than the minimum interval ago are
// kept.
package b.f.c.q.p;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public final class j {
  /** Default minimum fetch interval in seconds. */
  public static final long j = 43200L;

  public final Executor c;
  public final Fetched f = new Fetched();
  public final Metadata h;

  public j(SharedPreferences preferences, Executor executor) {
    this.c = executor;
    this.h = new Metadata(preferences);
  }

  /** Fetches unless the values from the cached task are younger than the interval. */
  public static b.f.b.a.k.h<Map<String, String>> a(j handler, long minimumFetchInterval,
                                                  b.f.b.a.k.h<Map<String, String>> cached) {
    if (cached.d() && cached.b() != null
        && System.currentTimeMillis() - handler.f.time < minimumFetchInterval * 1000L) {
      return cached;
    }
    try {
      String path = System.getProperty("kui.remote.config");
      if (path == null) {
        throw new IOException("kui.remote.config is not set");
      }
      JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
      Map<String, String> values = new HashMap<>();
      for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
        String key = keys.next();
        values.put(key, json.getString(key));
      }
      handler.f.values = values;
      handler.f.time = System.currentTimeMillis();
      return b.f.b.a.k.h.finished(values, null);
    } catch (Exception e) {
      return b.f.b.a.k.h.finished(null, e);
    }
  }

  /** The last fetched values (null before the first fetch) and when they were fetched. */
  public static final class Fetched {
    public Map<String, String> values;
    public long time;

    public b.f.b.a.k.h<Map<String, String>> b() {
      return b.f.b.a.k.h.finished(values, null);
    }
  }

  public static final class Metadata {
    public final SharedPreferences a;

    Metadata(SharedPreferences preferences) {
      this.a = preferences;
    }
  }
}
