// Stand-in for Play services' base of API calls that report through a completion source.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall {
    protected abstract void doExecute(Api.Client client, TaskCompletionSource completionSource);
}
