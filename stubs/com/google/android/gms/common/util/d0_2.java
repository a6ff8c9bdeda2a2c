package com.google.android.gms.common.util;

/**
 * Stand-in for a Play services marker annotation.
 */
public @interface d0_2 {
}
