// Stands in for Firebase Remote Config's client (com.google.firebase:firebase-config), one per
// application. A fetch reads the published values from the JSON object file (parameter name to
// string value) named by the system property kui.remote.config; with no property or no file it
// fails. Values fetched less than the minimum fetch interval ago are kept. Tasks finish on the
// calling thread.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Context application;
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
  /** The last fetched values (null before the first fetch) and when they were fetched. */
  private Map<String, String> fetched;
  private long fetchTime;
  private final Map<String, String> activated = new HashMap<>();
  /** No defaults are set here: it stays empty. */
  private final Map<String, String> defaults = new HashMap<>();

  private FirebaseRemoteConfig(Context application) {
    this.application = application;
  }

  /** The remote config of the running application. */
  public static synchronized FirebaseRemoteConfig getInstance() {
    Context application;
    try {
      application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // A fresh client, with nothing fetched or activated, is made whenever the running application
    // object changes; the library instead keeps one client per Firebase app.
    if (instance == null || instance.application != application) {
      instance = new FirebaseRemoteConfig(application);
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // Applied at once, with a task that has already finished; the library's task completes later.
    this.settings = settings;
    return Tasks.forResult(null);
  }

  /**
   * Fetches unless the last fetched values are younger than the minimum interval, then activates
   * them; the result tells whether the activated values changed.
   */
  public Task<Boolean> fetchAndActivate() {
    if (fetched == null
        || System.currentTimeMillis() - fetchTime >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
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
        fetched = values;
        fetchTime = System.currentTimeMillis();
      } catch (Exception e) {
        return Tasks.forException(e);
      }
    }
    if (fetched.equals(activated)) {
      return Tasks.forResult(false);
    }
    activated.clear();
    activated.putAll(fetched);
    return Tasks.forResult(true);
  }

  /** The activated value of the key, else its default, else "". */
  public String getString(String key) {
    String value = activated.get(key);
    if (value == null) {
      value = defaults.get(key);
    }
    if (value == null) {
      Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", key));
      value = "";
    }
    return value;
  }
}
