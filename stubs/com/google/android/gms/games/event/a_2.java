package com.google.android.gms.games.event;

/**
 * Stand-in for the Play Games event buffer type.
 */
public interface a_2 {
}
