/*
 * Expects a RemoteException thrown by a b subclass's doExecute to arrive unwrapped at the
 * completion source's setException.
 */
package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.games.internal.GamesClientImpl;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class CallTest {
    @Test
    public void aRemoteExceptionFailsTheCompletionSource() {
        RemoteException thrown = new RemoteException();
        // A one-slot array lets the anonymous subclass below record the exception, since a
        // captured local must stay effectively final.
        Exception[] failure = new Exception[1];
        b<Void> call = new b<Void>() {
            @Override
            protected void doExecute(GamesClientImpl client, TaskCompletionSource<Void> completionSource) throws RemoteException {
                throw thrown;
            }
        };
        // With the cast, Java picks the doExecute overload that takes Api.Client, not the
        // protected one overridden above.
        call.doExecute((Api.Client) new GamesClientImpl(), new TaskCompletionSource<Void>() {
            @Override
            public void setException(Exception e) {
                failure[0] = e;
            }
        });
        // assertSame requires the very instance thrown, not a wrapper.
        assertSame(thrown, failure[0]);
    }
}
