package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for the Google Sign-In options (play-services-auth). X0 = DEFAULT_GAMES_SIGN_IN.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions X0 = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        /**
         * The options passed in are ignored, and build gives a plain object with none of their
         * settings.
         */
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
