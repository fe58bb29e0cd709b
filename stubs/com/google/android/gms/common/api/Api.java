/*
 * Stand-in for Google Play services (common API), not the real library: an API a client is built
 * with. It is only a token; this stand-in serves the games API alone.
 */
package com.google.android.gms.common.api;

public final class Api {
}
