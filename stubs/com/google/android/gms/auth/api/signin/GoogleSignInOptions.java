// Stand-in for Google Play services' sign-in options, a sign-in service that is not rebuilt here.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    /** The default options for games sign-in. */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(new HashSet<String>());

    private final Set<String> scopes;

    private GoogleSignInOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static class Builder {
        private final Set<String> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
        }

        /** Asks for one more scope. */
        public Builder a(String scope) {
            scopes.add(scope);
            return this;
        }

        /** Builds the options. */
        public GoogleSignInOptions c() {
            return new GoogleSignInOptions(scopes);
        }
    }
}
