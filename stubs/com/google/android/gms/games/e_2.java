package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.d1_2;

/**
 * Stand-in for the Play Games entry point (Games): builds the clients for a signed-in account
 * and holds the deprecated API objects the clients call (k GamesMetadata, l Achievements,
 * n Events, o Leaderboards, p Invitations, t Players, y Stats), all answered by the stand-in
 * service. a_2 = GamesOptions, e_3/f_2 = the service calls of the deprecated API.
 */
public final class e_2 {
    private static final int NOT_SERVED = 17;

    private e_2() {
    }

    private static <R> PendingResult<R> notServed() {
        return new PendingResult<>(null, new Status(NOT_SERVED));
    }

    /**
     * The stand-in service holds no game data, so there is no current game to load.
     */
    public static final j_2 k = new j_2() {
        @Override
        public Game b(com.google.android.gms.common.api.k_2 apiClient) {
            return null;
        }

        @Override
        public com.google.android.gms.common.api.m_2<j_2.a_2> a(com.google.android.gms.common.api.k_2 apiClient) {
            return notServed();
        }
    };

    public static final com.google.android.gms.games.achievement.b_2 l = new com.google.android.gms.games.achievement.b_2();

    public static final com.google.android.gms.games.event.b_2 n = new com.google.android.gms.games.event.b_2();

    public static final com.google.android.gms.games.leaderboard.k_2 o = new com.google.android.gms.games.leaderboard.k_2();

    public static final com.google.android.gms.games.multiplayer.c_2 p = new com.google.android.gms.games.multiplayer.c_2();

    /**
     * The current player and its id come from the stand-in service; player lists and the
     * profile and search screens are not served.
     */
    public static final t_2 t = new t_2() {
        @Override
        public PendingResult<t_2.a_2> a(GoogleApiClient apiClient, boolean forceReload) {
            return notServed();
        }

        @Override
        public PendingResult<t_2.a_2> b(GoogleApiClient apiClient, String playerId, boolean forceReload) {
            return notServed();
        }

        // Gives null, where the real call returns an intent.
        @Override
        public Intent c(GoogleApiClient apiClient, Player player) {
            return null;
        }

        @Override
        public PendingResult<t_2.a_2> d(GoogleApiClient apiClient, int pageSize, boolean forceReload) {
            return notServed();
        }

        @Override
        public PendingResult<t_2.a_2> e(GoogleApiClient apiClient, String playerId) {
            return notServed();
        }

        @Override
        public String f(GoogleApiClient apiClient) {
            d1_2 client = d1_2.of(apiClient);
            return client.b() ? client.F0(true) : null;
        }

        @Override
        public PendingResult<t_2.a_2> g(GoogleApiClient apiClient, int pageSize, boolean forceReload) {
            return notServed();
        }

        @Override
        public PendingResult<t_2.a_2> h(GoogleApiClient apiClient, int pageSize) {
            return notServed();
        }

        @Override
        public Player i(GoogleApiClient apiClient) {
            d1_2 client = d1_2.of(apiClient);
            return client.b() ? client.u1() : null;
        }

        @Override
        public Intent j(GoogleApiClient apiClient) {
            return null;
        }

        @Override
        public PendingResult<t_2.a_2> k(GoogleApiClient apiClient, int pageSize) {
            return notServed();
        }
    };

    public static final com.google.android.gms.games.stats.b_2 y = new com.google.android.gms.games.stats.b_2();

    /**
     * The account is ignored here, while the real clients act for it; the same holds for the two
     * methods below.
     */
    public static u_2 getPlayersClient(Context context, GoogleSignInAccount account) {
        return new u_2(context, new a_2());
    }

    public static com.google.android.gms.games.a_2 getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new com.google.android.gms.games.a_2(context, new a_2());
    }

    public static n_2 getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new n_2(context, new a_2());
    }

    public static final class a_2 {
    }

    public interface b_2 extends com.google.android.gms.common.api.s_2 {
        String d2();
    }

    public abstract static class e_3 {
        protected e_3(com.google.android.gms.common.api.k_2 apiClient) {
        }

        protected abstract void x(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException;
    }

    public abstract static class f_2 {
        protected f_2(com.google.android.gms.common.api.k_2 apiClient) {
        }

        protected abstract void x(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException;
    }
}
