// Stand-in for a Play games interface that games.internal.a.r implements; it has no members.
package com.google.android.gms.games.b;

public interface a {
}
