// Stand-in for Google Play Games, a game service that is not rebuilt here.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;

public class Games {
    public static final Api<GamesOptions> API = new Api<>();

    public static final String SCOPE_GAMES_LITE = "https://www.googleapis.com/auth/games_lite";

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity, account);
    }

    public static final class GamesOptions {
    }
}
