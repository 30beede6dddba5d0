// Stand-in for Google Play services' Auth entry point. GoogleSignInApi reads the sign-in
// screen's answer: an account name in the extra "authAccount" signs that account in; no data, or
// no name, fails with no message.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String name = data == null ? null : data.getStringExtra("authAccount");
            if (name == null)
                return new GoogleSignInResult(null, new Status(null));
            return new GoogleSignInResult(GoogleSignIn.signIn(name), new Status("Signed in"));
        }
    }
}
