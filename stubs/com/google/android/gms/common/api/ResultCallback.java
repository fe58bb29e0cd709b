/*
 * Stand-in for Google Play services (common API), not the real library: receives a pending
 * result on the main looper.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
