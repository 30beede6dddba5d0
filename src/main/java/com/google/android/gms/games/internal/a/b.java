/*
 * Adapts a task-based API call to the games client. The inherited doExecute casts the client to
 * GamesClientImpl and calls the typed doExecute that a subclass supplies. A RemoteException or
 * SecurityException thrown there fails the task through the completion source instead of
 * propagating.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class b<TResult> extends TaskApiCall {

    protected abstract void doExecute(GamesClientImpl client, TaskCompletionSource<TResult> completionSource) throws RemoteException;

    @Override
    protected final void doExecute(Api.Client client, TaskCompletionSource completionSource) {
        GamesClientImpl gamesClient = (GamesClientImpl) client;
        try {
            doExecute(gamesClient, completionSource);
        } catch (RemoteException | SecurityException e) {
            completionSource.setException(e);
        }
    }
}
