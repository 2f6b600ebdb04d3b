// Stands in for the image-loading library's base request options. The loader applies no options:
// each option method returns the object it is called on.
package b.d.a.t;

public abstract class a_2<T> implements Cloneable {
  /** Locked. */
  public boolean u;

  @Override
  public a_2 clone() {
    try {
      return (a_2) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Locks these options. */
  public a_2 d() {
    u = true;
    return this;
  }

  public a_2 a(b.d.a.p.p.c.l strategy) { return this; }
  public a_2 a(float sizeMultiplier) { return this; }
  public a_2 a(int width, int height) { return this; }
  public a_2 a(b.d.a.h priority) { return this; }
  public a_2 a(b.d.a.p.f decodeFormat) { return this; }
  public a_2 a(b.d.a.p.n.k diskCacheStrategy) { return this; }
  public a_2 a(a_2<?> other) { return this; }
  public a_2 a(Class<?> resourceClass) { return this; }
  public a_2 a(boolean useAnimationPool) { return this; }
  public a_2 a(b.d.a.p.g option, Object value) { return this; }
  public a_2 a(b.d.a.p.l transformation) { return a(transformation, true); }
  public a_2 a(b.d.a.p.l transformation, boolean isRequired) { return this; }
  public a_2 b(boolean isTransformationRequired) { return this; }
  public a_2 b() { return this; }
  public a_2 e() { return this; }
  public a_2 f() { return this; }
  public a_2 g() { return this; }
}
