package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Releasable; o_2 names the same type and holds release (p).
 */
public interface Releasable extends o_2 {
}
