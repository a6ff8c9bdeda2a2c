package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.games.internal.d1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Play Games Leaderboards API, answered from the scores the stand-in service
 * (d1_2) keeps for the local player. Every score load lists the players with a score on the
 * leaderboard, best first, so top, player-centred and current-player loads agree; the next page
 * (j) is empty. Time span and collection are not kept apart. Leaderboard metadata loads (a, o)
 * answer status 17 (API_NOT_CONNECTED); with no signed-in player a call answers status 4.
 */
public class k_2 {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int NOT_SERVED = 17;

    private static <R> PendingResult<R> failed(int code) {
        return new PendingResult<>(null, new Status(code));
    }

    private static e_2 current(d1_2 client, String leaderboardId) {
        Long best = client.c(leaderboardId, client.F0(true));
        return best == null ? null : new e_2(client.d(leaderboardId, best), best);
    }

    private static PendingResult<c_2> scores(GoogleApiClient apiClient, String leaderboardId) {
        d1_2 client = d1_2.of(apiClient);
        if (!client.b()) {
            return failed(SIGN_IN_REQUIRED);
        }
        e_2 entry = current(client, leaderboardId);
        // The page holds at most the local player's own entry, so top and player-centred loads
        // list no other players, unlike the library's pages.
        return page(entry == null ? Collections.<e_2>emptyList() : Collections.singletonList(entry));
    }

    private static PendingResult<c_2> page(List<e_2> entries) {
        final f_2 buffer = new f_2(new DataHolder(new ArrayList<>(entries)));
        return new PendingResult<c_2>(new c_2() {
            @Override
            public com.google.android.gms.games.leaderboard.a_2 m3() {
                return null;
            }

            @Override
            public f_2 Q4() {
                return buffer;
            }

            @Override
            public Status r() {
                return new Status(0);
            }
        }, new Status(0));
    }

    private static PendingResult<d_2> submit(GoogleApiClient apiClient, String leaderboardId, long score, String scoreTag) {
        d1_2 client = d1_2.of(apiClient);
        if (!client.b()) {
            return failed(SIGN_IN_REQUIRED);
        }
        client.W0(null, leaderboardId, score, scoreTag);
        return new PendingResult<d_2>(new d_2() {
            @Override
            public l_2 d3() {
                // The submission data is empty here; the library reports the result for each time
                // span.
                return new l_2();
            }

            @Override
            public Status r() {
                return new Status(0);
            }
        }, new Status(0));
    }

    /**
     * Always status 17 here; the library loads the leaderboard metadata.
     */
    public PendingResult<a_2> a(GoogleApiClient apiClient, String leaderboardId, boolean forceReload) {
        return failed(NOT_SERVED);
    }

    public PendingResult<a_2> o(GoogleApiClient apiClient, boolean forceReload) {
        return failed(NOT_SERVED);
    }

    /**
     * timeSpan and collection are ignored here, so every span answers with the one best score
     * kept.
     */
    public PendingResult<b_2> c(GoogleApiClient apiClient, String leaderboardId, int timeSpan, int collection) {
        d1_2 client = d1_2.of(apiClient);
        if (!client.b()) {
            return failed(SIGN_IN_REQUIRED);
        }
        final e_2 entry = current(client, leaderboardId);
        return new PendingResult<b_2>(new b_2() {
            @Override
            public Freezable E3() {
                return entry;
            }

            @Override
            public Status r() {
                return new Status(0);
            }
        }, new Status(0));
    }

    /**
     * timeSpan, collection, maxResults and, in g and h, forceReload are ignored here.
     */
    public PendingResult<c_2> b(GoogleApiClient apiClient, String leaderboardId, int timeSpan, int collection, int maxResults) {
        return scores(apiClient, leaderboardId);
    }

    public PendingResult<c_2> g(GoogleApiClient apiClient, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return scores(apiClient, leaderboardId);
    }

    public PendingResult<c_2> h(GoogleApiClient apiClient, String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return scores(apiClient, leaderboardId);
    }

    public PendingResult<c_2> i(GoogleApiClient apiClient, String leaderboardId, int timeSpan, int collection, int maxResults) {
        return scores(apiClient, leaderboardId);
    }

    public PendingResult<c_2> j(GoogleApiClient apiClient, f_2 buffer, int maxResults, int pageDirection) {
        // Always an empty page here, whatever the buffer and direction.
        return page(Collections.<e_2>emptyList());
    }

    public PendingResult<d_2> f(GoogleApiClient apiClient, String leaderboardId, long score) {
        return submit(apiClient, leaderboardId, score, null);
    }

    public PendingResult<d_2> p(GoogleApiClient apiClient, String leaderboardId, long score, String scoreTag) {
        return submit(apiClient, leaderboardId, score, scoreTag);
    }

    public interface a_2 extends com.google.android.gms.common.api.s_2, com.google.android.gms.common.api.o_2 {
        com.google.android.gms.games.leaderboard.b_2 X1();
    }

    public interface b_2 extends com.google.android.gms.common.api.s_2 {
        Freezable E3();
    }

    public interface c_2 extends com.google.android.gms.common.api.s_2 {
        com.google.android.gms.games.leaderboard.a_2 m3();

        f_2 Q4();
    }

    public interface d_2 extends com.google.android.gms.common.api.s_2 {
        l_2 d3();
    }
}
