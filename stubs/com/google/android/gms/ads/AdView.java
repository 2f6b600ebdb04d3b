// Stands in for the ads SDK's banner ad view: an empty view of the ad's size that loads nothing.
package b.f.b.a.a;

import android.content.Context;
import android.view.View;

public class f extends View {
  private e size;

  public f(Context context) {
    super(context);
  }

  public void setAdSize(e size) {
    this.size = size;
    requestLayout();
  }

  public void setAdUnitId(String unitId) {
  }

  /** Loads the ad: nothing is loaded. */
  public void a(d_2 request) {
  }

  /** Destroy. */
  public void a() {
  }

  /** Pause. */
  public void b() {
  }

  /** Resume. */
  public void c() {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (size == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
  }
}
