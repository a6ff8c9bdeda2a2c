package com.google.android.gms.games;

import com.google.android.gms.common.data.DataHolder;

/**
 * Stand-in for the Play Games GameRef: the game in one row of a data holder.
 */
public final class GameRef implements Game {
    private final DataHolder holder;
    private final int row;

    public GameRef(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public Game freeze() {
        // The real ref builds a new GameEntity from the row instead.
        return ((Game) holder.getRow(row)).freeze();
    }
}
