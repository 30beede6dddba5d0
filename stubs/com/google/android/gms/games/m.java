// Stand-in for a Play games interface that games.internal.a.g implements; it has no members.
package com.google.android.gms.games;

public interface m {
}
