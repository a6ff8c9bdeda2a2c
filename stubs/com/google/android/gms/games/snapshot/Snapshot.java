package com.google.android.gms.games.snapshot;

/**
 * Stand-in for the Play Games Snapshot type (I = getMetadata).
 */
public interface Snapshot extends com.google.android.gms.common.data.j_2<Snapshot> {
    SnapshotMetadata I();
}
