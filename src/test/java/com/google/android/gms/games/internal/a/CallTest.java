package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.games.internal.a_2;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class CallTest {
    @Test
    public void aRemoteExceptionFailsTheCompletionSource() {
        RemoteException thrown = new RemoteException();
        Exception[] failure = new Exception[1];
        b<Void> call = new b<Void>() {
            @Override
            protected void a(a_2 client, com.google.android.gms.b.f<Void> completionSource) throws RemoteException {
                throw thrown;
            }
        };
        call.a((com.google.android.gms.common.api.a.c) new a_2(), new com.google.android.gms.b.f<Void>() {
            @Override
            public void b(Exception e) {
                failure[0] = e;
            }
        });
        assertSame(thrown, failure[0]);
    }
}
