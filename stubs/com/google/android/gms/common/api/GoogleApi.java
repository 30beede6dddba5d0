// Stand-in for a Play services API bound to an activity; it connects to nothing.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApi<O> {
    public GoogleApi(Activity activity, Api<O> api, O options, Settings settings) {
    }

    /** Settings of an API binding. */
    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
