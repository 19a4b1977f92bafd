/*
 * Plain stand-in for the maker's GL watch-face base service, which can't be had here: a
 * WallpaperService whose Engine keeps the ambient state, runs onDraw on the main thread when
 * postInvalidate is called, and leaves the GL surface, timing, style and taps to whoever hosts
 * it.
 */
package com.lge.wearable.support;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.WatchFaceStyle;

public abstract class Gles2WatchFaceBaseService extends WallpaperService {
    public static final int TAP_TYPE_TAP = 2;

    public class Engine extends WallpaperService.Engine {
        private final Handler mDrawHandler = new Handler(Looper.getMainLooper());
        private final Runnable mDrawRunnable = new Runnable() {
            @Override
            public void run() {
                onDraw();
            }
        };
        private boolean mAmbient;

        public void setInteractiveUpdateRateMs(long updateRateMs) {
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }

        public void onGlSurfaceCreated(int width, int height) {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mAmbient = inAmbientMode;
        }

        public boolean isInAmbientMode() {
            return mAmbient;
        }

        public void onDraw() {
        }

        /** Asks for one onDraw on the main thread; callable from any thread. */
        public void postInvalidate() {
            mDrawHandler.removeCallbacks(mDrawRunnable);
            mDrawHandler.post(mDrawRunnable);
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }
    }
}
