package com.google.android.gms.games;

import com.google.android.gms.common.data.Freezable;

/**
 * Stand-in for the Play Games Game type.
 */
public interface Game extends Freezable<Game> {
}
