// Stands in for the Google Mobile Ads SDK's ad sizes (play-services-ads, not served here).
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
  public static final AdSize BANNER = new AdSize(320, 50);

  /** In dp. */
  private final int width;
  private final int height;

  /**
   * Private here; the SDK's constructor is public.
   */
  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
