package com.google.android.gms.games.i;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.rj;

public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean[] secondArray = null;
        int end = rj.a(parcel);
        boolean[] firstArray = null;
        boolean thirdFlag = false;
        boolean secondFlag = false;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id; unknown ids are skipped so newer
            // writers with extra fields still parse.
            switch (65535 & readInt) {
                case 1:
                    firstFlag = rj.c(parcel, readInt);
                    break;
                case 2:
                    secondFlag = rj.c(parcel, readInt);
                    break;
                case 3:
                    thirdFlag = rj.c(parcel, readInt);
                    break;
                case 4:
                    firstArray = rj.k(parcel, readInt);
                    break;
                case 5:
                    secondArray = rj.k(parcel, readInt);
                    break;
                default:
                    rj.b(parcel, readInt);
                    break;
            }
        }
        // Fails if the read position does not land exactly on the object's end.
        rj.o(parcel, end);
        // Fields absent from the parcel keep their defaults: false for flags, null for arrays.
        return new a(firstFlag, secondFlag, thirdFlag, firstArray, secondArray);
    }

    @Override
    public final Object[] newArray(int i) {
        return new a[i];
    }
}
