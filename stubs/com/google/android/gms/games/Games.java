// Stand-in for Google Play Games, a game service that is not rebuilt here.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    /** The games scope. */
    public static final String c = "https://www.googleapis.com/auth/games_lite";

    /** The leaderboards of the account. */
    public static LeaderboardsClient a(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity, account);
    }
}
