// Stand-in for the Play games client.
package com.google.android.gms.games.internal;

public class GamesClientImpl implements com.google.android.gms.common.api.Api.Client {
}
