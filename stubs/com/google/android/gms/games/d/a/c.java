// Stand-in for the Parcelable creator of games.d.a.a.
package com.google.android.gms.games.d.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class c implements Parcelable.Creator<a> {
    @Override
    public a createFromParcel(Parcel parcel) {
        return new a(parcel);
    }

    @Override
    public a[] newArray(int size) {
        return new a[size];
    }
}
