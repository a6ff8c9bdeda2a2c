package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Google Sign-In account picker (play-services-auth): there is one local
 * account, so opening it signs that account in and returns RESULT_OK.
 */
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signs in at once without showing a picker or asking the user, unlike the real screen.
        GoogleSignIn.setSignedIn(this, true);
        setResult(RESULT_OK);
        finish();
    }
}
