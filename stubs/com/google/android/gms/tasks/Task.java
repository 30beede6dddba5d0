// Stand-in for Google Play services' Task: a task that is already complete, with a result or a
// failure; each listener is called at once with that outcome.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Whether the task succeeded. */
    public boolean a() {
        return failure == null;
    }

    /** The result. */
    public TResult b() {
        return result;
    }

    public Task<TResult> a(OnSuccessListener<? super TResult> listener) {
        if (a())
            listener.onSuccess(result);
        return this;
    }

    public Task<TResult> a(OnFailureListener listener) {
        if (!a())
            listener.onFailure(failure);
        return this;
    }

    public Task<TResult> a(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
