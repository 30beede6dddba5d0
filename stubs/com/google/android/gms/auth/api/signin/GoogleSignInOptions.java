// Stand-in for Google Play services' sign-in options, a sign-in service that is not rebuilt here:
// the stand-in signs in whatever the options ask for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default options for games sign-in. */
    public static final GoogleSignInOptions f = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /** Asks for one more scope. */
        public Builder a(String scope) {
            return this;
        }

        /** Builds the options. */
        public GoogleSignInOptions c() {
            return new GoogleSignInOptions();
        }
    }
}
