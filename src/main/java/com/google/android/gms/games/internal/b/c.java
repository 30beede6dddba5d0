/*
 * Rebuilds an object of type b from a parcel of tagged fields. After the header check gives the
 * end position, ids 1 and 2 are read as strings, 3 as a long, and 4 to 6 as Uris through
 * Uri.CREATOR. The six values then go, in that order, to the constructor of b.
 */
package com.google.android.gms.games.internal.b;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.SafeParcelReader;

public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel stay null, or 0 for the long, and are passed on as such.
        Uri thirdUri = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longValue = 0;
        Uri secondUri = null;
        Uri firstUri = null;
        String secondString = null;
        String firstString = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header; unlisted ids are skipped, not
            // rejected.
            switch (65535 & header) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    firstUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    secondUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    thirdUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading ended exactly at the end position, which catches a field whose size
        // overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new b(firstString, secondString, longValue, firstUri, secondUri, thirdUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new b[i];
    }
}
