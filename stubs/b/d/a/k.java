// Stands in for the image-loading library's request builder: loads a file: or http: URL into an
// ImageView.
package b.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class k extends b.d.a.t.a_2<k> {
  private Object model;

  public k(c_2 glide, l requestManager, Class transcodeClass, Context context) {
  }

  /** Applies the options. */
  public k a_6(b.d.a.t.a_2 requestOptions) {
    return this;
  }

  public k a(b.d.a.t.e requestListener) {
    return this;
  }

  public k a(Object model) {
    this.model = model;
    return this;
  }

  public k a(String model) {
    return a((Object) model);
  }

  /** Opens the URL and decodes it off the main thread; the bitmap is posted to the view. */
  public void a(final ImageView view) {
    final String url = String.valueOf(model);
    new Thread(() -> {
      try (InputStream in = new URL(url).openStream()) {
        final Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap != null) {
          view.post(() -> view.setImageBitmap(bitmap));
        }
      } catch (Exception e) {
        Log.w("ImageLoader", "Cannot load " + url, e);
      }
    }).start();
  }
}
