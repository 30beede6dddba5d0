/*
 * Binds a GoogleApi to the Games API for an Activity, using the given options and the default
 * settings.
 */
package com.google.android.gms.games.internal.a;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.games.Games;

public class q extends GoogleApi<Games.GamesOptions> {
    protected q(Activity activity, Games.GamesOptions options) {
        super(activity, Games.API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
