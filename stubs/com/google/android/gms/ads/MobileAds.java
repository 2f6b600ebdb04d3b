// Stands in for the Google Mobile Ads SDK's initialiser (play-services-ads, not served here):
// initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  /**
   * The application code is ignored here.
   */
  public static void initialize(Context context, String applicationCode) {
  }
}
