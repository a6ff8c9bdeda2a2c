package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for the Play Games invitation callback type.
 */
public interface b_2 {
}
