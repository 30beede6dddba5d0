// Stand-in for Play services' precondition checks.
package com.google.android.gms.common.internal;

public final class ai {
    /** Returns the reference; fails on null. */
    public static <T> T a(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }
}
