package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services Result. The client files also name this type s_2.
 */
public interface Result {
    Status getStatus();
}
