// Stand-in for Play services' base of API calls that report through a completion source.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.b.f;
import com.google.android.gms.common.api.a;

public abstract class bz {
    protected abstract void a(a.c client, f completionSource);
}
