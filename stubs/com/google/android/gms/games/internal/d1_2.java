package com.google.android.gms.games.internal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.d_2;

import java.util.Map;

/**
 * Stand-in for the Play Games service client (the binder to the Play Games app). The stand-in
 * service holds one local player, signed in while Google Sign-In (the stand-in) has its account
 * signed in, and that player's leaderboard scores: a submitted score is kept when it beats the
 * player's best on that leaderboard, in this app's preferences. The leaderboard and achievement
 * screens are plain Intents for the Play Games app. Every other call (multiplayer, snapshots,
 * videos, events, popups) is not served and throws RemoteException.
 */
public class d1_2 implements com.google.android.gms.common.api.a_2.b_2 {
    private static final String PREFS = "play_games_standin";
    private static final String SCORE_KEY = "score/";
    private static final String PLAYER_ID = "local_player";
    private static final String PLAYER_NAME = "Local Player";

    private final Context context;

    public d1_2(Context context) {
        this.context = context;
    }

    /**
     * The GoogleApiClient the deprecated API calls take; it leads back to this client (of).
     */
    public GoogleApiClient a() {
        return new Connection(this);
    }

    public static d1_2 of(com.google.android.gms.common.api.k_2 apiClient) {
        return ((Connection) apiClient).client;
    }

    /**
     * Whether the local player is signed in.
     */
    public boolean b() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    public Player u1() {
        // A fixed local player with a fixed id and name and no other data; the library returns the
        // signed-in account's player from the Play Games service.
        return new PlayerEntity(PLAYER_ID, PLAYER_NAME, null, null, 0L, 0, 0L, null, null, null, null, null,
                false, false, null, null, null, null, null, null, 0, 0L, false, -1L);
    }

    /**
     * checkSignedIn is ignored, and the id is always the fixed one, signed in or not.
     */
    public String F0(boolean checkSignedIn) {
        return PLAYER_ID;
    }

    public Intent a2() {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public Intent c2() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public Intent y0(String leaderboardId, int timeSpan, int collection) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId)
                .putExtra("com.google.android.gms.games.LEADERBOARD_TIME_SPAN", timeSpan)
                .putExtra("com.google.android.gms.games.LEADERBOARD_COLLECTION", collection);
    }

    /**
     * submitScore: keeps the score when it beats the local player's best on that leaderboard.
     */
    public void W0(Object resultHolder, String leaderboardId, long score, String scoreTag) {
        // The score is kept in this app's private preferences, a higher score always counts as
        // better, and scoreTag and resultHolder are ignored; the library sends the score and its
        // tag to the service, and it honours leaderboards where lower is better.
        Long best = c(leaderboardId, PLAYER_ID);
        if (best == null || score > best) {
            prefs().edit().putLong(SCORE_KEY + leaderboardId + "/" + PLAYER_ID, score).commit();
        }
    }

    /**
     * The best score a player has on a leaderboard, or null when the player has none.
     */
    public Long c(String leaderboardId, String playerId) {
        String key = SCORE_KEY + leaderboardId + "/" + playerId;
        return prefs().contains(key) ? prefs().getLong(key, 0L) : null;
    }

    /**
     * The local player's rank on a leaderboard: one more than the number of players whose best is
     * higher.
     */
    public long d(String leaderboardId, long score) {
        String prefix = SCORE_KEY + leaderboardId + "/";
        // Only keys under this leaderboard's prefix count, and only the fixed local player's id is
        // ever written, so the player's own best ranks 1: with a best of 500 kept, no value beats
        // 500 and the loop leaves rank at 1. The library ranks among all players.
        long rank = 1;
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && (Long) entry.getValue() > score) {
                rank++;
            }
        }
        return rank;
    }


    private SharedPreferences prefs() {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static RemoteException notServed() {
        return new RemoteException("Not served by the Play Games stand-in");
    }

    /**
     * This and every method below throws here, where the library forwards the call to the Play
     * Games service.
     */
    public Object I() throws RemoteException {
        throw notServed();
    }

    public Intent d2() throws RemoteException {
        throw notServed();
    }

    public Intent e2() throws RemoteException {
        throw notServed();
    }

    public Intent l2() throws RemoteException {
        throw notServed();
    }

    public Intent n2() throws RemoteException {
        throw notServed();
    }

    public Intent x0(Room room, int minParticipants) throws RemoteException {
        throw notServed();
    }

    public Intent A2(int minPlayers, int maxPlayers, boolean allowAutoMatch) throws RemoteException {
        throw notServed();
    }

    public Intent u0(int minPlayers, int maxPlayers, boolean allowAutoMatch) throws RemoteException {
        throw notServed();
    }

    public Intent w0(PlayerEntity player) throws RemoteException {
        throw notServed();
    }

    public boolean M2() throws RemoteException {
        throw notServed();
    }

    public Integer I2() throws RemoteException {
        throw notServed();
    }

    public Integer y2() throws RemoteException {
        throw notServed();
    }

    public Integer t2() throws RemoteException {
        throw notServed();
    }

    public Integer p2() throws RemoteException {
        throw notServed();
    }

    public Integer r0(l_2 listener, byte[] payload, String roomId, String participantId) throws RemoteException {
        throw notServed();
    }

    public int s0(byte[] payload, String roomId) throws RemoteException {
        throw notServed();
    }

    public String s1() throws RemoteException {
        throw notServed();
    }

    public String r2() throws RemoteException {
        throw notServed();
    }

    public Bundle r1() throws RemoteException {
        throw notServed();
    }

    public Game w1() throws RemoteException {
        throw notServed();
    }

    public void i1(ListenerHolder holder) throws RemoteException {
        throw notServed();
    }

    public void i3(ListenerHolder holder) throws RemoteException {
        throw notServed();
    }

    public void E2(l_2 holder) throws RemoteException {
        throw notServed();
    }

    public void j1(l_2 a, l_2 b, l_2 c, d_2 config) throws RemoteException {
        throw notServed();
    }

    public void F2(l_2 a, l_2 b, l_2 c, d_2 config) throws RemoteException {
        throw notServed();
    }

    public void O2() throws RemoteException {
        throw notServed();
    }

    public void f2() throws RemoteException {
        throw notServed();
    }

    public void h2() throws RemoteException {
        throw notServed();
    }

    public void Y1(String value) throws RemoteException {
        throw notServed();
    }

    public void Y2(String value, int flag) throws RemoteException {
        throw notServed();
    }

    public void Z1(String value, int flag) throws RemoteException {
        throw notServed();
    }

    public void p1(String value, int amount) throws RemoteException {
        throw notServed();
    }

    public void n3(int value) throws RemoteException {
        throw notServed();
    }

    public void m3(int gravity) throws RemoteException {
        throw notServed();
    }

    public void I0(View view) throws RemoteException {
        throw notServed();
    }

    public void q1(String value, e_2.e_3 call) throws RemoteException {
        throw notServed();
    }

    public void L1(e_2.f_2 call) throws RemoteException {
        throw notServed();
    }

    private static final class Connection extends GoogleApiClient {
        private final d1_2 client;

        Connection(d1_2 client) {
            this.client = client;
        }
    }
}
