package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.common.data.Freezable;

/**
 * Stand-in for the Play Games Player type: A = getDisplayName, j = getIconImageUri.
 */
public interface Player extends Freezable<Player> {
    String A();

    Uri j();
}
