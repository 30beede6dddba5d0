// Stand-in for a Play services API bound to an activity; it connects to nothing.
package com.google.android.gms.common.api;

import android.app.Activity;

public class e<O> {
    public e(Activity activity, com.google.android.gms.common.api.a<O> api, O options, a settings) {
    }

    /** Settings of an API binding. */
    public static class a {
        /** The default settings. */
        public static final a a = new a();
    }
}
