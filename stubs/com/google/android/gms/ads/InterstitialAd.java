// Stands in for the ads SDK's interstitial ad: it is never loaded, so showing it does nothing.
package b.f.b.a.a;

import android.content.Context;

public final class i {
  public final State a_5 = new State();

  public i(Context context) {
  }

  public void a(String unitId) {
  }

  /** Loads the ad: nothing is loaded. */
  public void a(d_2 request) {
  }

  public static final class State {
    /** Loading. */
    public boolean c() {
      return false;
    }

    /** Loaded. */
    public boolean b() {
      return false;
    }

    /** Shows the ad when loaded. */
    public void d() {
    }
  }
}
