// Stand-in for Google Play services' sign-in, a service that is not rebuilt here. The signed-in
// account is kept in the app's own preferences, under the app that asked for a client last.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSignIn {
    private static Context appContext;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    /** The signed-in account, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = prefs(context).getString("account", null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    /** Signs the named account in; the sign-in screen's answer comes here. */
    public static GoogleSignInAccount signIn(String name) {
        prefs(appContext).edit().putString("account", name).commit();
        return new GoogleSignInAccount(name);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
