// Stands in for the ads SDK's ad sizes.
package b.f.b.a.a;

public final class e {
  /** Medium rectangle. */
  public static final e i = new e(300, 250);
  /** Banner. */
  public static final e k = new e(320, 50);

  /** In dp. */
  public final int width;
  public final int height;

  private e(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
