package com.google.android.gms.games;

/**
 * Stand-in for the Play Games turn-based multiplayer client type.
 */
public class y_2 {
}
