/*
 * Stand-in for the Wear support library's WatchFaceStyle, which no registry here serves: it keeps
 * the values its Builder is given.
 */
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    private final Builder mValues;

    private WatchFaceStyle(Builder values) {
        mValues = values;
    }

    public static class Builder {
        private final Service mService;
        private boolean mAcceptsTapEvents;
        private int mCardPeekMode;
        private int mCardProgressMode;
        private int mBackgroundVisibility;
        private int mPeekOpacityMode;
        private int mViewProtection;
        private int mHotwordIndicatorGravity;
        private int mStatusBarGravity;
        private boolean mShowSystemUiTime;

        public Builder(Service service) {
            mService = service;
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            mAcceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public Builder setCardPeekMode(int cardPeekMode) {
            mCardPeekMode = cardPeekMode;
            return this;
        }

        public Builder setCardProgressMode(int cardProgressMode) {
            mCardProgressMode = cardProgressMode;
            return this;
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            mBackgroundVisibility = backgroundVisibility;
            return this;
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            mPeekOpacityMode = peekOpacityMode;
            return this;
        }

        public Builder setViewProtection(int viewProtection) {
            mViewProtection = viewProtection;
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            mHotwordIndicatorGravity = gravity;
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            mStatusBarGravity = gravity;
            return this;
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            mShowSystemUiTime = showSystemUiTime;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
