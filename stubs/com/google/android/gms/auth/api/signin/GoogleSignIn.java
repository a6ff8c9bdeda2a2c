package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google Sign-In (play-services-auth) with one local account: SignInHubActivity,
 * opened by the sign-in intent, signs it in; sign-out signs it out. The state is kept in this
 * app's preferences, as the real library keeps the last signed-in account.
 */
public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in_standin";
    private static final String KEY_SIGNED_IN = "signedIn";

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here, while the real client is set up from them.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return prefs(context).getBoolean(KEY_SIGNED_IN, false) ? new GoogleSignInAccount() : null;
    }

    static void setSignedIn(Context context, boolean signedIn) {
        prefs(context).edit().putBoolean(KEY_SIGNED_IN, signedIn).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
