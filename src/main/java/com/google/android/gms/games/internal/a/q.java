package com.google.android.gms.games.internal.a;

import android.app.Activity;

import com.google.android.gms.games.c_2;

public class q extends com.google.android.gms.common.api.e<c_2.a> {
    protected q(Activity activity, c_2.a options) {
        // Binds this API to the given activity with the shared games API key and default settings.
        super(activity, c_2.d, options, com.google.android.gms.common.api.e.a.a);
    }
}
