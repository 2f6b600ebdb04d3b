package com.blogspot.telriren.kui;

/**
 * Has no members; all behaviour comes from Glide's AppGlideModule.
 */
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
