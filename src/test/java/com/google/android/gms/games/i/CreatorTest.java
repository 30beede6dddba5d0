/*
 * Builds parcels by hand in the fielded format with the Fields helpers and gives them to c. The
 * first test writes fields 1, 9, 3, 4 and 5 inside an object with id 0x4F45 and expects fields 1,
 * 3, 4 and 5 to land in a's flags and arrays, with field 9 passed over. The second gives the
 * object a declared size that ends inside its own contents and expects BadParcelableException.
 */
package com.google.android.gms.games.i;

import android.os.BadParcelableException;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.google.android.gms.internal.Fields.begin;
import static com.google.android.gms.internal.Fields.end;
import static com.google.android.gms.internal.Fields.shortField;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
    @Test
    public void readsItsFieldsAndSkipsAnUnknownOne() {
        Parcel parcel = Parcel.obtain();
        // begin writes a long-form header and a zero size and returns the position after them;
        // end(parcel, object) goes back and fills in the real length.
        int object = begin(parcel, 0x4F45);
        shortField(parcel, 1, 4);
        parcel.writeInt(1);
        // Field 9 holds an 8-byte long that the test expects to be skipped by its header size, so
        // fields 3, 4 and 5 after it still read correctly.
        shortField(parcel, 9, 8);
        parcel.writeLong(-1);
        shortField(parcel, 3, 4);
        parcel.writeInt(1);
        // An array's byte size (a length int plus its elements) is known only after writing, so it
        // takes the long header that end patches.
        int array = begin(parcel, 4);
        parcel.writeBooleanArray(new boolean[] {true, false});
        end(parcel, array);
        array = begin(parcel, 5);
        parcel.writeBooleanArray(new boolean[] {false});
        end(parcel, array);
        end(parcel, object);
        parcel.setDataPosition(0);

        a value = (a) new c().createFromParcel(parcel);
        assertTrue(value.firstFlag);
        assertFalse(value.secondFlag);
        assertTrue(value.thirdFlag);
        assertArrayEquals(new boolean[] {true, false}, value.firstArray);
        assertArrayEquals(new boolean[] {false}, value.secondArray);
    }

    @Test(expected = BadParcelableException.class)
    public void failsWhenTheObjectEndDoesNotMatch() {
        Parcel parcel = Parcel.obtain();
        // The short header claims 4 bytes of content, but the field header and int after it take
        // 8, so the object's declared end falls inside its data.
        shortField(parcel, 0x4F45, 4);
        shortField(parcel, 1, 4);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        new c().createFromParcel(parcel);
    }
}
