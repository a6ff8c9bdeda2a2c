package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * Stand-in for the Play Games SnapshotsClient types: a_2 = DataOrConflict, b_2 = SnapshotConflict,
 * c_2 = SnapshotContentUnavailableApiException.
 */
public class x_2 {
    public static class a_2<T> {
        /**
         * Both arguments are dropped, while the Play Games DataOrConflict keeps them for getData
         * and getConflict.
         */
        public a_2(T data, b_2 conflict) {
        }
    }

    public static class b_2 {
        public b_2(Snapshot snapshot, String conflictId, Snapshot conflictingSnapshot, Object resolutionContents) {
        }
    }

    public static class c_2 extends ApiException {
        public c_2(Status status, SnapshotMetadata metadata) {
            super(status);
        }
    }
}
