// Stand-in for Google Play Games' leaderboards: each account's best score on each leaderboard is
// kept in the app's own preferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

    private final SharedPreferences scores;
    private final String account;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        this.scores = context.getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
        this.account = account.toString();
    }

    /** Submits a score; the best one stays. */
    public void submitScore(String leaderboardId, long score) {
        // Higher always wins here; real leaderboards may be set so lower scores rank better.
        if (score > best(leaderboardId))
            scores.edit().putLong(account + "/" + leaderboardId, score).commit();
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD)
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("score", best(leaderboardId));
        return new Task<>(intent, null);
    }

    private long best(String leaderboardId) {
        return scores.getLong(account + "/" + leaderboardId, 0);
    }
}
