/*
 * Callback that, on T1, converts the int code through i_2.c and then i_2.b. It passes that result,
 * the string and the stored task source to x_2.b.
 */
package com.google.android.gms.games;

final class j1_2 extends com.google.android.gms.games.internal.a_2 {
    private final com.google.android.gms.tasks.m_2 I0;

    j1_2(i1_2 task, com.google.android.gms.tasks.m_2 taskSource) {
        this.I0 = taskSource;
    }

    @Override
    public final void T1(int statusCode, String accountName) {
        com.google.android.gms.common.api.internal.x_2.b(i_2.b(i_2.c(statusCode)), accountName, this.I0);
    }
}
