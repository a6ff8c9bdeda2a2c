/*
 * Real-time multiplayer client on i4 that turns each operation into a Task. Intent-returning calls
 * go through h, message and invitation calls through m, and y and E go through i with two steps.
 * Calls that take a room config first wrap config.n() in a listener holder via s, keyed by the
 * simple name of o_2. That holder is shared by the steps built for the same call. G builds a
 * holder bound to the main looper, and only when a listener is supplied.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.games.i4;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Client for managing RealTimeMultiplayer
 */
public class w_2 extends i4 {

    /**
     * Narrows the realtime c_2.a_2 callback and redeclares a, which takes a status code, a request
     * id and a string.
     */
    public interface a_2 extends com.google.android.gms.games.multiplayer.realtime.c_2.a_2 {
        @Override
        void a(int statusCode, int request_id, String data);
    }

    w_2(@NonNull Activity activity,
            @NonNull e_2.a_2 options) {
        super(activity, options);
    }
    w_2(@NonNull Context context,
            @NonNull e_2.a_2 options) {
        super(context, options);
    }

    public Task<Intent> D(
            @NonNull Room room,
            @IntRange(from = 0) int minParticipantCount) {
        return h(new c1_2(this,
                room, minParticipantCount));
    }

    /**
     * B is C with allowAutoMatch set to true.
     */
    public Task<Intent> B(@IntRange(from = 1) int minPlayers,
            @IntRange(from = 1) int maxPlayers) {
        return C(minPlayers,
                maxPlayers, true);
    }

    public Task<Intent> C(
            @IntRange(from = 1) int minPlayers, @IntRange(from = 1) int maxPlayers,
            boolean allowAutoMatch) {
        return h(new k1_2(this,
                minPlayers, maxPlayers, allowAutoMatch));
    }

    /**
     * F builds i1_2 from the room id and passes it to h, then attaches s1_2 and p1_2 to the
     * resulting Task with o, in that order. Both share the one listener holder, and p1_2 also gets
     * the room id and config.
     */
    public Task<Void> F(
            @NonNull com.google.android.gms.games.multiplayer.realtime.d_2 config,
            @NonNull String roomId) {
        com.google.android.gms.common.api.internal.l_2 listenerHolder =
                s(config.n(), com.google.android.gms.games.multiplayer.realtime.o_2.class.getSimpleName());
        return h(new i1_2(
                this, roomId))
                .o(new s1_2(this, listenerHolder))
                .o(new p1_2(this, listenerHolder,
                        roomId, config));
    }

    public Task<Void> J(
            @NonNull byte[] messageData,
            @NonNull String roomId) {
        return m(new f1_2(
                this, messageData, roomId));
    }

    public Task<Void> I(
            @NonNull byte[] messageData,
            @NonNull String roomId,
            @NonNull List<String> recipientParticipantIds) {
        return m(new e1_2(this,
                recipientParticipantIds, messageData, roomId));
    }

    public Task<Void> H(
            @NonNull byte[] messageData,
            @NonNull String roomId,
            @NonNull String recipientParticipantId) {
        return m(new d1_2(
                this, messageData, roomId, recipientParticipantId));
    }

    /**
     * A null listener leaves the holder null, and t1_2 passes that null to client.r0 unchanged.
     */
    public Task<Integer> G(
            @NonNull byte[] messageData,
            @NonNull String roomId,
            @NonNull String recipientParticipantId,
            @Nullable a_2 listener) {
        com.google.android.gms.common.api.internal.l_2 listenerHolder =
                listener == null ? null : com.google.android.gms.common.api.internal.m_2.a(listener,
                        Looper.getMainLooper(), a_2.class.getSimpleName());
        return m(new t1_2(
                this, listenerHolder, messageData, roomId, recipientParticipantId));
    }

    public Task<Void> A(
            @NonNull String invitation) {
        return m(new h1_2(
                this, invitation));
    }

    public Task<Void> z(@NonNull String invitation) {
        return m(new g1_2(
                this, invitation));
    }

    /**
     * y and E follow the same pattern. The holder goes twice into the first step (l1_2 or n1_2)
     * along with the config, its b() value goes into the second step (m1_2 or o1_2), and both
     * steps are passed to i.
     */
    public Task<Void> y(
            @NonNull com.google.android.gms.games.multiplayer.realtime.d_2 config) {
        com.google.android.gms.common.api.internal.l_2 listenerHolder =
                s(config.n(), com.google.android.gms.games.multiplayer.realtime.o_2.class.getSimpleName());
        return i(new l1_2(this,
                listenerHolder, listenerHolder, config), new m1_2(
                this, listenerHolder.b()));
    }

    public Task<Void> E(
            @NonNull com.google.android.gms.games.multiplayer.realtime.d_2 config) {
        com.google.android.gms.common.api.internal.l_2 listenerHolder =
                s(config.n(), com.google.android.gms.games.multiplayer.realtime.o_2.class.getSimpleName());
        return i(new n1_2(this,
                listenerHolder, listenerHolder, config), new o1_2(
                this, listenerHolder.b()));
    }
}
