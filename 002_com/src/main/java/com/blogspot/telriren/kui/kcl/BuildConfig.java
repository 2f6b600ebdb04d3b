package com.blogspot.telriren.kui.kcl;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
