// Stand-in for the value that games.internal.b.c reads: two strings, a long and three Uris.
package com.google.android.gms.games.internal.b;

import android.net.Uri;

public final class b {
    final String firstString;
    final String secondString;
    final long longValue;
    final Uri firstUri;
    final Uri secondUri;
    final Uri thirdUri;

    b(String firstString, String secondString, long longValue, Uri firstUri, Uri secondUri, Uri thirdUri) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.longValue = longValue;
        this.firstUri = firstUri;
        this.secondUri = secondUri;
        this.thirdUri = thirdUri;
    }
}
