package com.google.android.gms.games.internal.a;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.bz;
import com.google.android.gms.games.internal.a_2;

/**
 * Base for calls that report their outcome through a completion source instead of a return value.
 */
public abstract class b<TResult> extends bz {

    protected abstract void a(a_2 client, com.google.android.gms.b.f<TResult> completionSource) throws RemoteException;

    @Override
    protected final void a(com.google.android.gms.common.api.a.c client, com.google.android.gms.b.f completionSource) {
        a_2 gamesClient = (a_2) client;
        try {
            a(gamesClient, completionSource);
        } catch (RemoteException | SecurityException e) {
            completionSource.b(e);
        }
    }
}
