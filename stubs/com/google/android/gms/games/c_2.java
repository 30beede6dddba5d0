// Stand-in for the Play games API and its options type.
package com.google.android.gms.games;

public final class c_2 {
    /** The games API. */
    public static final com.google.android.gms.common.api.a<a> d = new com.google.android.gms.common.api.a<>();

    /** The games options. */
    public static final class a {
    }
}
