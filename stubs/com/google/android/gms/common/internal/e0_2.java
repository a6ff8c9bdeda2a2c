package com.google.android.gms.common.internal;

/**
 * Stand-in for a Play services marker annotation.
 */
public @interface e0_2 {
}
