// Stand-in for Play services' task completion source: b(Exception) fails it.
package com.google.android.gms.b;

public class f<TResult> {
    private Exception failure;

    /** Fails the task. */
    public void b(Exception e) {
        failure = e;
    }
}
