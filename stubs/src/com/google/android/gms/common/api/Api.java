/*
 * Stand-in for the Play services client, whose packages need the Play services app that no
 * machine here has: names an API that a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public class Api {
}
