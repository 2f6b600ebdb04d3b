// Stands in for the Google Mobile Ads SDK's banner view (play-services-ads, not served here): an
// empty view of the ad's size that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  private AdSize size;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize size) {
    this.size = size;
    requestLayout();
  }

  /**
   * The id is dropped here; the SDK keeps it and requires it before loadAd.
   */
  public void setAdUnitId(String unitId) {
  }

  /** Nothing is loaded. */
  public void loadAd(AdRequest request) {
  }

  public void destroy() {
  }

  public void pause() {
  }

  public void resume() {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (size == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density));
  }
}
