/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
