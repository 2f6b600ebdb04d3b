package app.setup;

import android.content.Context;

/**
 * Request manager that creates {@link GlideRequest GlideRequests} and keeps its default
 * options as {@link GlideOptions}.
 */
public class GlideRequests extends b.d.a.l {

    public GlideRequests(b.d.a.c_2 glide, b.d.a.q.h lifecycle,
                         b.d.a.q.m requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public b.d.a.k b() {
        return (GlideRequest) super.b();
    }

    @Override
    public b.d.a.k c() {
        return (GlideRequest) super.c();
    }

    @Override
    public void a(b.d.a.t.f requestOptions) {
        // Defaults that are already GlideOptions are stored as given; any other options are first
        // merged into a new GlideOptions, so the stored defaults are always GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().a(requestOptions));
        }
    }

    @Override
    public b.d.a.k a(Class resourceClass) {
        // Builds a GlideRequest directly, passing b_4 and c with this as the manager.
        return new GlideRequest<>(b_4, this, resourceClass, c);
    }

    @Override
    @SuppressWarnings("unchecked")
    public b.d.a.k a(String string) {
        return (GlideRequest) super.a(string);
    }
}
