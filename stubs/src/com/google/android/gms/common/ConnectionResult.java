/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has: the result of a failed connection.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
