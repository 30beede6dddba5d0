/*
 * Writes one object with id 0x4F45 by hand using the Fields helpers: two strings in fields 1 and
 * 2, a long in field 3 and three Uris in fields 4 to 6. It expects c to read each one into the
 * matching field of b.
 */
package com.google.android.gms.games.internal.b;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.google.android.gms.internal.Fields.begin;
import static com.google.android.gms.internal.Fields.end;
import static com.google.android.gms.internal.Fields.shortField;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
    @Test
    public void readsStringsLongAndUris() {
        Parcel parcel = Parcel.obtain();
        int object = begin(parcel, 0x4F45);
        String[] strings = {"first", "second"};
        for (int id = 1; id <= 2; id++) {
            // A string's written size depends on its length, so it takes the long header that end
            // fills in afterwards.
            int field = begin(parcel, id);
            parcel.writeString(strings[id - 1]);
            end(parcel, field);
        }
        // A long is always 8 bytes, so its size fits in the short header.
        shortField(parcel, 3, 8);
        parcel.writeLong(1234567890123L);
        for (int id = 4; id <= 6; id++) {
            int field = begin(parcel, id);
            // Each Uri ends in its own field id (images/4 to images/6), so a reader that mixed up
            // fields 4 to 6 would fail the matching assertions below.
            Uri.parse("content://images/" + id).writeToParcel(parcel, 0);
            end(parcel, field);
        }
        end(parcel, object);
        // Rewinds so the creator starts at the object header.
        parcel.setDataPosition(0);

        b value = (b) new c().createFromParcel(parcel);
        assertEquals("first", value.firstString);
        assertEquals("second", value.secondString);
        assertEquals(1234567890123L, value.longValue);
        assertEquals(Uri.parse("content://images/4"), value.firstUri);
        assertEquals(Uri.parse("content://images/5"), value.secondUri);
        assertEquals(Uri.parse("content://images/6"), value.thirdUri);
    }
}
