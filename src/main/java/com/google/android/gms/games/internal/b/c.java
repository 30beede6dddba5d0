package com.google.android.gms.games.internal.b;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.rj;

public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Uri thirdUri = null;
        int end = rj.a(parcel);
        long longValue = 0;
        Uri secondUri = null;
        Uri firstUri = null;
        String secondString = null;
        String firstString = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field id is the low 16 bits of the header; the rest of the header is passed on so
            // the reader knows the field's size.
            switch (65535 & readInt) {
                case 1:
                    firstString = rj.g(parcel, readInt);
                    break;
                case 2:
                    secondString = rj.g(parcel, readInt);
                    break;
                case 3:
                    longValue = rj.e(parcel, readInt);
                    break;
                case 4:
                    // Ids 4 to 6 are nested Uri objects rebuilt through Uri.CREATOR.
                    firstUri = (Uri) rj.a(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    secondUri = (Uri) rj.a(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    thirdUri = (Uri) rj.a(parcel, readInt, Uri.CREATOR);
                    break;
                default:
                    rj.b(parcel, readInt);
                    break;
            }
        }
        rj.o(parcel, end);
        // Absent fields stay null, and the long stays 0.
        return new b(firstString, secondString, longValue, firstUri, secondUri, thirdUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new b[i];
    }
}
