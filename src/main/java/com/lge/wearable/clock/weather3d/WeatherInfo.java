/*
 * Holds one location's current weather as plain strings and carries it between Android components
 * as a Parcelable. Every field starts at a sentinel ("NA", "false" for the current-location flag,
 * "0" for the two icon numbers, null for CPName), so an unset value can be told apart from a real
 * one. writeToParcel and readParcel write and read the same fields in the same order, and CREATOR
 * routes unparcelling through the Parcel constructor. Only some fields are carried in the parcel,
 * and the others come back at their defaults.
 */
package com.lge.wearable.clock.weather3d;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherInfo implements Parcelable {
    /**
     * Starts as null rather than "NA". Parcel.writeString accepts null and readString returns it
     * as null, so a missing name stays null across a round trip.
     */
    public String CPName    = null;

    public String mCreatedTime      = "NA";
    public String mCityIndex        = "NA";
    public String mLanguage         = "NA";
    /**
     * Kept as a string flag, and only the (updatedTime, language) constructor sets it to "true".
     * It is not written to the parcel, so an unparcelled object always reads "false".
     */
    public String mCurrentLocation  = "false";
    public String mUnitTemp         = "NA";
    public String mUnitSpeed        = "NA";

    public String mLocationID       = "NA";
    public String mCityName         = "NA";
    public String mDistrict         = "NA";
    public String mAdminArea        = "NA";
    public String mCountry          = "NA";
    public String mLocale           = "NA";
    public String mLatitude         = "NA";
    public String mLongitude        = "NA";
    public String mGMTOffset        = "NA";
    /**
     * Not written to the parcel. WeatherInfoForDB.isValid treats "NA" here as missing, so it has
     * to be assigned directly.
     */
    public String mGMTOffset_raw    = "NA";
    public String mIsDaylightSaving = "NA";
    public String mDayNight         = "NA";

    public String mWeatherText          = "NA";
    /**
     * Icon numbers default to "0" instead of "NA", so checks that look for "NA" will not flag them
     * as unset.
     */
    public String mIconNumberFromCP     = "0";
    public String mIconNumberFromService     = "0";
    public String mPm10                 = "NA";

    public String mCurrentTemp          = "NA";
    public String mCurrentRealTemp      = "NA";
    public String mCurrentMaxTemp       = "NA";
    public String mCurrentMinTemp       = "NA";
    public String mCurrentWindSpeed     = "NA";
    public String mCurrentWindDirection = "NA";
    public String mCurrentHumidity      = "NA";
    public String mCurrentRainFall      = "NA";
    public String mCurrentSnowFall      = "NA";
    public String mSunRise              = "NA";
    public String mSunSet               = "NA";
    public String mObservationTime      = "NA";
    public String mCurrentWebLinkURL    = "NA";

    public String mCurrentDayIcon           = "NA";
    public String mCurrentNightIcon         = "NA";
    public String mCurrentDayWeatherText    = "NA";
    public String mCurrentNightWeatherText  = "NA";
    
    public WeatherInfo() {

    }

    /**
     * Values are read back purely by position, so the parcel must come from writeToParcel.
     */
    public WeatherInfo(Parcel in) {
        readParcel(in);
    }

    /**
     * Sets mCurrentLocation to "true" and leaves mLocationID at "NA". The three-argument
     * constructor does the reverse: it takes an ID and leaves the flag "false".
     */
    public WeatherInfo(String updatedTime, String language) {
        mCurrentLocation = "true";
        mCreatedTime = updatedTime;
        mLanguage = language;
    }

    public WeatherInfo(String locationID, String createdTime, String language) {
        mLocationID = locationID;
        mCreatedTime = createdTime;
        mLanguage = language;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This sequence of 30 strings is the wire format, and readParcel must read them in the
        // same order. Add, remove or reorder fields in both methods together.
        out.writeString(CPName);

        out.writeString(mCreatedTime);
        out.writeString(mLanguage);
        out.writeString(mUnitTemp);
        out.writeString(mUnitSpeed);

        out.writeString(mLocationID);
        out.writeString(mCityName);
        out.writeString(mDistrict);
        out.writeString(mAdminArea);
        out.writeString(mCountry);
        out.writeString(mLatitude);
        out.writeString(mLongitude);
        out.writeString(mGMTOffset);
        out.writeString(mIsDaylightSaving);
        out.writeString(mDayNight);

        out.writeString(mWeatherText);
        out.writeString(mIconNumberFromCP);
        out.writeString(mIconNumberFromService);

        out.writeString(mCurrentTemp);
        out.writeString(mCurrentRealTemp);
        out.writeString(mCurrentMaxTemp);
        out.writeString(mCurrentMinTemp);
        out.writeString(mCurrentWindSpeed);
        out.writeString(mCurrentWindDirection);
        out.writeString(mCurrentHumidity);
        out.writeString(mCurrentWebLinkURL);
        out.writeString(mCurrentDayIcon);
        out.writeString(mCurrentNightIcon);
        out.writeString(mCurrentDayWeatherText);
        out.writeString(mCurrentNightWeatherText);
    }

    /**
     * A mismatch with writeToParcel does not fail here. It shifts every later value into the wrong
     * field.
     */
    private void readParcel(Parcel in) {
        CPName = in.readString();

        mCreatedTime = in.readString();
        mLanguage = in.readString();
        mUnitTemp = in.readString();
        mUnitSpeed = in.readString();

        mLocationID = in.readString();
        mCityName = in.readString();
        mDistrict = in.readString();
        mAdminArea = in.readString();
        mCountry = in.readString();
        mLatitude = in.readString();
        mLongitude = in.readString();
        mGMTOffset = in.readString();
        mIsDaylightSaving = in.readString();
        mDayNight = in.readString();

        mWeatherText = in.readString();
        mIconNumberFromCP = in.readString();
        mIconNumberFromService = in.readString();

        mCurrentTemp = in.readString();
        mCurrentRealTemp = in.readString();
        mCurrentMaxTemp = in.readString();
        mCurrentMinTemp = in.readString();
        mCurrentWindSpeed = in.readString();
        mCurrentWindDirection = in.readString();
        mCurrentHumidity = in.readString();
        mCurrentWebLinkURL = in.readString();
        mCurrentDayIcon = in.readString();
        mCurrentNightIcon = in.readString();
        mCurrentDayWeatherText = in.readString();
        mCurrentNightWeatherText = in.readString();
    }

    /**
     * createFromParcel always builds a plain WeatherInfo, so a subclass such as WeatherInfoForDB
     * comes back without its extra lists.
     */
    public static final Parcelable.Creator<WeatherInfo> CREATOR = new Parcelable.Creator<WeatherInfo>() {
        @Override
        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
        }

        @Override
        public WeatherInfo createFromParcel(Parcel source) {
            return new WeatherInfo(source);
        }
    };
}
