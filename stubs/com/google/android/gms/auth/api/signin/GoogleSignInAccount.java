package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the Google Sign-In account (play-services-auth): the one local account.
 */
public class GoogleSignInAccount {
    /**
     * Carries no id, email or name, unlike the real account.
     */
    GoogleSignInAccount() {
    }
}
