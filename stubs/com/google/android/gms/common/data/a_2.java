package com.google.android.gms.common.data;

/**
 * Stand-in for the Play services DataBuffer base under the name the client files give it
 * (H0 = the data holder, p = release).
 */
public abstract class a_2<T> extends AbstractDataBuffer<T> {
    protected final DataHolder H0;

    protected a_2(DataHolder holder) {
        super(holder);
        this.H0 = holder;
    }

    public void p() {
        if (H0 != null) {
            H0.close();
        }
    }
}
