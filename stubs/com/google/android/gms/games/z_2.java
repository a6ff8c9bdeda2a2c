package com.google.android.gms.games;

/**
 * Stand-in for the Play Games videos client type.
 */
public class z_2 {
}
