// Stand-in for a Play services API, with its options type O and its client type c.
package com.google.android.gms.common.api;

public final class a<O> {
    /** A client of an API. */
    public interface c {
    }
}
