// Stands in for the remote-config step that stores the settings in the fetch handler's
// SharedPreferences.
package b.f.c.q;

import java.util.concurrent.Callable;

public final class e implements Callable<Void> {
  private final f remoteConfig;
  private final k settings;

  public e(f remoteConfig, k settings) {
    this.remoteConfig = remoteConfig;
    this.settings = settings;
  }

  @Override
  public Void call() {
    remoteConfig.f.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.c).commit();
    return null;
  }
}
