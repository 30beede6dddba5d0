// Stand-in for the Play games client.
package com.google.android.gms.games.internal;

public class a_2 implements com.google.android.gms.common.api.a.c {
}
