/*
 * Plain stand-in for the maker's 3D renderer, which can't be had here: it keeps the city,
 * temperature, weather codes and ambient state it is given and logs them under its own tag on
 * each drawFrame, so that a run can read what the face shows.
 */
package com.lge.watchface3d;

import android.content.Context;
import android.util.Log;

public class WatchFaceRenderer {
    public static final String TAG = "WatchFaceRenderer";

    private volatile String mCity = "";
    private volatile String mTemperature = "";
    private volatile int mAnimation;
    private volatile int mIcon;
    private volatile boolean mAmbient;
    private int mWidth;
    private int mHeight;

    public static WatchFaceRenderer createRenderer(Context context, int type) {
        return new WatchFaceRenderer();
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setTemperature(String temperature) {
        mTemperature = temperature;
    }

    public void setWeather(int animation, int icon) {
        mAnimation = animation;
        mIcon = icon;
    }

    public void setAmbient(boolean ambient) {
        mAmbient = ambient;
    }

    public void surfaceCreated() {
    }

    public void surfaceChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void drawFrame() {
        Log.i(TAG, "city=" + mCity + "|temperature=" + mTemperature + "|animation=" + mAnimation
                + "|icon=" + mIcon + "|ambient=" + mAmbient + "|size=" + mWidth + "x" + mHeight);
    }

    public void destroy() {
    }
}
