/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has: what a PendingResult delivers.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
