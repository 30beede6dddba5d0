/*
 * Rebuilds an object of type a from a parcel of tagged fields. The header check gives the end
 * position, and fields are read until the parcel reaches it: ids 1 to 3 become booleans and ids 4
 * and 5 become boolean arrays. All five values then go to the constructor of a.
 */
package com.google.android.gms.games.i;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.SafeParcelReader;

public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any field absent from the parcel keeps its default here, false or null, so field order
        // and presence do not matter.
        boolean[] secondArray = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean[] firstArray = null;
        boolean thirdFlag = false;
        boolean secondFlag = false;
        boolean firstFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id; ids not listed are skipped, so
            // extra fields from a newer writer do not break reading.
            switch (65535 & header) {
                case 1:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstArray = SafeParcelReader.createBooleanArray(parcel, header);
                    break;
                case 5:
                    secondArray = SafeParcelReader.createBooleanArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new a(firstFlag, secondFlag, thirdFlag, firstArray, secondArray);
    }

    @Override
    public final Object[] newArray(int i) {
        return new a[i];
    }
}
