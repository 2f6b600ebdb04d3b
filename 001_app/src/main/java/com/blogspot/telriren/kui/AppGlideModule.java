package com.blogspot.telriren.kui;

import b.d.a.r.a_2;

/**
 * Has no members; all behaviour comes from a_2.
 */
public final class AppGlideModule extends a_2 {
}
