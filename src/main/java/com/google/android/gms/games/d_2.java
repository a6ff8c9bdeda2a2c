/*
 * Data buffer of Game entries: each call to get() wraps the row at the given position of the
 * shared DataHolder in a new GameRef.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

public final class d_2 extends AbstractDataBuffer<Game> {

    public d_2(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Game get(int position) {
        return new GameRef(this.mDataHolder, position);
    }
}
