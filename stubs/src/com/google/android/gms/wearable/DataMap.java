/*
 * Stand-in for the Play services Wearable DataMap, which no registry here serves: an empty map
 * of settings that a watch face may share with the phone.
 */
package com.google.android.gms.wearable;

public class DataMap {
}
