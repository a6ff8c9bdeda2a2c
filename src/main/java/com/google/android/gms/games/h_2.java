/*
 * Client whose methods each build a new task object (w3, u3, s3, q3, r3, v3 or t3) around this
 * instance and hand it to an inherited scheduling call. Calls that return a value go through h,
 * while the two Void calls go through m. D passes its gravity int into its q3 task and E passes
 * its View into its r3 task, so those inputs are fixed when the task is created.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.games.i4;

public class h_2 extends i4 {
    h_2(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull e_2.a_2 settings) {
        super(activity, settings);
    }

    h_2(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull e_2.a_2 settings) {
        super(context, settings);
    }

    @a1.a_2
    public com.google.android.gms.tasks.l_2<Integer> B() {
        return h(new w3(this));
    }

    public com.google.android.gms.tasks.l_2<Intent> C() {
        return h(new u3(this));
    }

    @androidx.annotation.RequiresPermission("android.permission.GET_ACCOUNTS")
    public com.google.android.gms.tasks.l_2<String> A() {
        return h(new s3(this));
    }

    public com.google.android.gms.tasks.l_2<Void> D(int gravity) {
        return m(new q3(this, gravity));
    }

    public com.google.android.gms.tasks.l_2<Void> E(@androidx.annotation.NonNull View view) {
        return m(new r3(this, view));
    }

    public com.google.android.gms.tasks.l_2<Bundle> y() {
        return h(new v3(this));
    }

    public com.google.android.gms.tasks.l_2<String> z() {
        return h(new t3(this));
    }
}
