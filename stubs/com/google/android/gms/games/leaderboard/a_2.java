package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.common.data.j_2;

/**
 * Stand-in for the Play Games Leaderboard type (leaderboard metadata).
 */
public interface a_2 extends Freezable<a_2>, j_2<a_2> {
}
