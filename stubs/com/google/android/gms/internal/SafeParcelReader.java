// Stand-in for the reader of Play services' fielded parcel format. Each field starts with a
// header int: the field's id in its low 16 bits and its size in bytes in the high 16 bits; a size
// of 0xFFFF means the size follows in the next int. An object is a header whose field holds
// fields. Each read leaves the parcel at the end of its field.
package com.google.android.gms.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

public final class SafeParcelReader {
    private static int size(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    /** Reads an object's header; returns where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int size = size(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Reads one field with the reader; an empty field reads as null. */
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = size(parcel, header);
        if (size == 0)
            return null;
        int end = parcel.dataPosition() + size;
        T value = reader.apply(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return read(parcel, header, p -> p.readInt() != 0);
    }

    public static long readLong(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readLong);
    }

    public static String createString(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static boolean[] createBooleanArray(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createBooleanArray);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    /** Fails when the read position is not exactly the object's end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end)
            throw new BadParcelableException("Overread allowed size end=" + end + " at " + parcel.dataPosition());
    }
}
