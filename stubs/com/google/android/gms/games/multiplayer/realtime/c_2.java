package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Play Games real-time multiplayer types (a_2: reliable message sent callback).
 */
public final class c_2 {
    private c_2() {
    }

    public interface a_2 {
        void a(int statusCode, int tokenId, String recipientId);
    }
}
