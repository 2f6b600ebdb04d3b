/*
 * Connects Glide's module lookup to the app's AppGlideModule. Options, component registration and
 * the manifest-parsing choice are all forwarded to a single instance built in the constructor.
 * Each request for a request manager factory returns a new GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide looks it up by name: the app's {@link
 * com.blogspot.telriren.kui.AppGlideModule}, with request managers made by
 * {@link GeneratedRequestManagerFactory}.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final com.blogspot.telriren.kui.AppGlideModule appGlideModule;

  /**
   * The app module is built with its no-argument constructor; the context is not passed on.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new com.blogspot.telriren.kui.AppGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no module is excluded.
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
