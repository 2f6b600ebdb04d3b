// Stands in for the Google Mobile Ads SDK's interstitial ad (play-services-ads, not served here):
// it is never loaded, so showing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
  public InterstitialAd(Context context) {
  }

  /**
   * Ignored here; the SDK keeps the id and needs it to load.
   */
  public void setAdUnitId(String unitId) {
  }

  /** Nothing is loaded. */
  public void loadAd(AdRequest request) {
  }

  public boolean isLoading() {
    return false;
  }

  public boolean isLoaded() {
    return false;
  }

  /** Shows the ad when loaded. */
  public void show() {
  }
}
