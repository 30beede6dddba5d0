// Stand-in for the value that games.i.c reads: three flags and two boolean arrays.
package com.google.android.gms.games.i;

public final class a {
    final boolean firstFlag;
    final boolean secondFlag;
    final boolean thirdFlag;
    final boolean[] firstArray;
    final boolean[] secondArray;

    a(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean[] firstArray, boolean[] secondArray) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstArray = firstArray;
        this.secondArray = secondArray;
    }
}
