/*
 * Holds a non-null string, a private copy of a byte array and an int, and writes them to a Parcel
 * in that order. The Parcel constructor reads them back in the same order and passes them through
 * the checking constructor, so both sides must change together.
 */
package com.google.android.gms.games.d.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

public final class a implements Parcelable {
    public static final Parcelable.Creator<a> CREATOR;
    private final String a;
    private final byte[] b;
    private final int c;

    a(Parcel parcel) {
        this(parcel.readString(), parcel.createByteArray(), parcel.readInt());
    }

    private a(String s, byte[] bytes, int i) {
        this.a = Preconditions.checkNotNull(s);
        // Cloning keeps later changes to the caller's array from reaching this object.
        this.b = Preconditions.checkNotNull(bytes).clone();
        this.c = i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.a);
        dest.writeByteArray(this.b);
        dest.writeInt(this.c);
    }

    static {
        CREATOR = new c();
    }
}
