package app.setup;

/**
 * Request options whose chained calls return this type.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideOptions extends b.d.a.t.f implements Cloneable {

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.p.c.l strategy) {
    // Each override casts the inherited result to GlideOptions, so a ClassCastException follows if
    // the superclass returns an object of another class.
    return (GlideOptions) super.a(strategy);
  }

  @Override
  public b.d.a.t.a_2 b() {
    return (GlideOptions) super.b();
  }

  @Override
  public b.d.a.t.a_2 clone() {
    // The cast holds only while the inherited clone keeps the runtime class GlideOptions.
    return (GlideOptions) super.clone();
  }

  @Override
  public b.d.a.t.a_2 d() {
    // Sets the inherited flag and returns this instance directly.
    u = true;
    // Does not call super.d(), so nothing else the inherited method does runs here, and no copy is
    // made.
    return this;
  }

  @Override
  public b.d.a.t.a_2 e() {
    return (GlideOptions) super.e();
  }

  @Override
  public b.d.a.t.a_2 f() {
    return (GlideOptions) super.f();
  }

  @Override
  public b.d.a.t.a_2 g() {
    return (GlideOptions) super.g();
  }

  @Override
  @SuppressWarnings("unchecked")
  public b.d.a.t.a_2 a(b.d.a.p.g option, Object value) {
    return (GlideOptions) super.a(option, value);
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.l transformation) {
    // Forwards through this object's two-argument overload with true rather than to super's
    // one-argument form.
    return (GlideOptions) a(transformation, true);
  }

  @Override
  public GlideOptions a(float sizeMultiplier) {
    return (GlideOptions) super.a(sizeMultiplier);
  }

  @Override
  public GlideOptions a(int width, int height) {
    return (GlideOptions) super.a(width, height);
  }

  @Override
  public GlideOptions a(b.d.a.h priority) {
    return (GlideOptions) super.a(priority);
  }

  @Override
  public GlideOptions a(b.d.a.p.f decodeFormat) {
    return (GlideOptions) super.a(decodeFormat);
  }

  @Override
  public GlideOptions a(b.d.a.p.n.k diskCacheStrategy) {
    return (GlideOptions) super.a(diskCacheStrategy);
  }

  @Override
  public GlideOptions a(b.d.a.t.a_2<?> other) {
    return (GlideOptions) super.a(other);
  }

  @Override
  public GlideOptions a(Class<?> resourceClass) {
    return (GlideOptions) super.a(resourceClass);
  }

  @Override
  public GlideOptions a(boolean useAnimationPool) {
    return (GlideOptions) super.a(useAnimationPool);
  }

  @Override
  public GlideOptions b(boolean isTransformationRequired) {
    return (GlideOptions) super.b(isTransformationRequired);
  }
}
