// Stand-in for a Play services API, with its options type O and its client type Client.
package com.google.android.gms.common.api;

public final class Api<O> {
    public interface Client {
    }
}
