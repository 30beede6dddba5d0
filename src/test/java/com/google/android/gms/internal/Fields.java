package com.google.android.gms.internal;

import android.os.Parcel;

/** Writes the fielded parcel format that SafeParcelReader reads, for the tests of its readers. */
public final class Fields {
    /** A field whose size fits in its header. */
    public static void shortField(Parcel parcel, int id, int size) {
        // Size in the high 16 bits, id in the low 16: id 3 with size 8 gives 0x00080003.
        parcel.writeInt((size << 16) | id);
    }

    /** Starts a field whose size follows its header; returns where to end it. */
    public static int begin(Parcel parcel, int id) {
        // All-ones high half says the size follows; the 0 holds its place until end().
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder, which gets the bytes written since.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
