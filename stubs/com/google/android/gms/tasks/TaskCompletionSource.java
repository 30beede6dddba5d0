// Stand-in for Play services' task completion source: setException fails it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private Exception failure;

    /**
     * A second call overwrites here; the real source throws when already set.
     */
    public void setException(Exception e) {
        failure = e;
    }
}
