package com.google.android.gms.games.snapshot;

/**
 * Stand-in for the Play Games SnapshotMetadata type.
 */
public interface SnapshotMetadata extends com.google.android.gms.common.data.Freezable<SnapshotMetadata> {
}
