/*
 * Builds an a from a parcel holding a string, a byte array and an int, in that order, and expects
 * writeToParcel to give the same three values back in the same order. It also expects creation
 * from a parcel whose string is null to throw NullPointerException.
 */
package com.google.android.gms.games.d.a;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoundTripTest {
    private static Parcel parcel(String s, byte[] bytes, int i) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(s);
        parcel.writeByteArray(bytes);
        parcel.writeInt(i);
        // Rewinds to the start so the CREATOR reads from the first value; writing leaves the
        // position after the int.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void comesBackWholeAndRefusesANullString() {
        a value = a.CREATOR.createFromParcel(parcel("id", new byte[] {1, 2}, 7));
        Parcel out = Parcel.obtain();
        value.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("id", out.readString());
        assertArrayEquals(new byte[] {1, 2}, out.createByteArray());
        assertEquals(7, out.readInt());

        try {
            a.CREATOR.createFromParcel(parcel(null, new byte[0], 0));
            // AssertionError is not a NullPointerException, so it escapes the catch below and
            // fails the test.
            throw new AssertionError("a null string was taken");
        } catch (NullPointerException expected) {
        }
    }
}
