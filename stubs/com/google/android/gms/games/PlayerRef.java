package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for the Play Games PlayerRef: the player in one row of a data holder.
 */
public final class PlayerRef implements Player {
    private final DataHolder holder;
    private final int row;

    public PlayerRef(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    private Player player() {
        return (Player) holder.getRow(row);
    }

    @Override
    public String A() {
        return player().A();
    }

    @Override
    public Uri j() {
        return player().j();
    }

    @Override
    public Player freeze() {
        return new PlayerEntity(this);
    }
}
