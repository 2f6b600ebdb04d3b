package app.setup;

import android.content.Context;

/**
 * Request builder whose chained calls return this type.
 *
 * @param <TranscodeType> The type of resource that will be delivered
 */
@SuppressWarnings({"unchecked", "unused", "deprecation"})
public class GlideRequest<TranscodeType> extends b.d.a.k implements Cloneable {
  // All arguments go to the superclass unchanged; transcodeClass is taken as a raw Class.
  public GlideRequest(b.d.a.c_2 glide, b.d.a.l requestManager,
      Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The cast holds only while the inherited clone keeps the runtime class GlideRequest.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.p.c.l strategy) {
    // Each override casts the inherited result to GlideRequest, so a ClassCastException follows if
    // the superclass returns an object of another class.
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @Override
  public b.d.a.t.a_2 a(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
  }

  @Override
  public b.d.a.t.a_2 a(int width, int height) {
    return (GlideRequest<TranscodeType>) super.a(width, height);
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.h priority) {
    return (GlideRequest<TranscodeType>) super.a(priority);
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.f decodeFormat) {
    return (GlideRequest<TranscodeType>) super.a(decodeFormat);
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.n.k diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.a(diskCacheStrategy);
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.t.a_2 other) {
    // Applied through the builder's a_6 rather than the options overload.
    return (GlideRequest<TranscodeType>) super.a_6(other);
  }

  @Override
  public b.d.a.t.a_2 a(Class resourceClass) {
    return (GlideRequest<TranscodeType>) super.a(resourceClass);
  }

  @Override
  public b.d.a.t.a_2 a(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.a(useAnimationPool);
  }

  @Override
  public b.d.a.t.a_2 b(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.b(isTransformationRequired);
  }

  @Override
  public b.d.a.k a_6(b.d.a.t.a_2 requestOptions) {
    return (GlideRequest<TranscodeType>) super.a_6(requestOptions);
  }

  @Override
  public b.d.a.t.a_2 e() {
    return (GlideRequest<TranscodeType>) super.e();
  }

  @Override
  public b.d.a.t.a_2 f() {
    return (GlideRequest<TranscodeType>) super.f();
  }

  @Override
  public b.d.a.k a(b.d.a.t.e requestListener) {
    // The value super returns is ignored, so chaining always continues on this same builder.
    super.a(requestListener);
    return this;
  }

  @Override
  public b.d.a.k a(Object model) {
    // Like the listener overload, always returns this whatever super returns.
    super.a(model);
    return this;
  }

  @Override
  public b.d.a.k a(String model) {
    // Always returns this for a String model too.
    super.a(model);
    return this;
  }

  @Override
  public b.d.a.t.a_2 g() {
    return (GlideRequest<TranscodeType>) super.g();
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.g option, Object value) {
    return (GlideRequest<TranscodeType>) super.a(option, value);
  }

  @Override
  public b.d.a.t.a_2 a(b.d.a.p.l transformation) {
    // Goes through this object's two-argument overload with true, not super's one-argument form.
    return (GlideRequest<TranscodeType>) a(transformation, true);
  }
}
