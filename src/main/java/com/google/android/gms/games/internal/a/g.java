/*
 * Empty final class that adds no members to the interface it implements.
 */
package com.google.android.gms.games.internal.a;

public final class g implements com.google.android.gms.games.m {
}
