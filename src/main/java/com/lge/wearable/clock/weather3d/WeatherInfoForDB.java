/*
 * Extends the weather record with per-day and per-hour forecast lists and checks whether a record
 * is complete enough to use, logging its contents when it is not. Entries are appended blank
 * through addDay and addHour and then filled in by the caller. isValid checks the top-level
 * location and unit fields first, then each hour and day entry, and treats null or "NA" in any
 * letter case as missing. Hour and Day are inner classes that share the outer log tag, so they can
 * only be created through an enclosing instance.
 */
package com.lge.wearable.clock.weather3d;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherInfoForDB extends WeatherInfo {

    private final String mTAG = "WeatherInfoForDB";
    private static HashMap<String, Integer> sKWIconToWText = null;

    /**
     * Every constructor replaces these nulls with empty lists, so they stay non-null unless a
     * caller assigns null.
     */
    public ArrayList<Day> Days = null;
    public ArrayList<Hour> Hours = null;

    /**
     * Base fields keep their "NA" defaults here, so this record fails isValid until city, country,
     * both units and the raw GMT offset are filled in.
     */
    public WeatherInfoForDB() {
        Days = new ArrayList<Day>();
        Hours = new ArrayList<Hour>();
    }

    public WeatherInfoForDB(String locationID, String createdTime, String language) {
        super(locationID, createdTime, language);
        Days = new ArrayList<Day>();
        Hours = new ArrayList<Hour>();
    }

    public WeatherInfoForDB(String updatedTime, String language) {
        super(updatedTime, language);
        Days = new ArrayList<Day>();
        Hours = new ArrayList<Hour>();
    }

    @SuppressLint("UseSparseArrays")
    public boolean isValid() {
        // TODO : check other member variables...
        boolean valid = true;
        if (mCityName == null || mCityName.equalsIgnoreCase("NA")
                || mCountry == null || mCountry.equalsIgnoreCase("NA")
                || mUnitTemp == null || mUnitTemp.equalsIgnoreCase("NA")
                || mUnitSpeed == null || mUnitSpeed.equalsIgnoreCase("NA")
                || mGMTOffset_raw == null || mGMTOffset_raw.equalsIgnoreCase("NA")
                || !isValidHourData()
                || !isValidDayData()) {
            valid = false;
        }

        if (!valid) {
            Log.w(mTAG, "INVALID WEATHER INFO !!");
            // Logs the whole record after the warning so the missing values can be seen in the
            // log.
            dump();
        }
        return valid;
    }

    /**
     * Only date, time, icon, raw icon and temperature are required, and rain, wind, humidity and
     * text may stay "NA". The loop stops at the first bad entry, so only that entry is dumped.
     */
    private boolean isValidHourData() {
        boolean valid = true;

        for (int i=0; i<Hours.size(); i++) {
            if (Hours.get(i).mDate == null || Hours.get(i).mDate.equalsIgnoreCase("NA")
                    || Hours.get(i).mTime == null || Hours.get(i).mTime.equalsIgnoreCase("NA")
                    || Hours.get(i).mIcon == null || Hours.get(i).mIcon.equalsIgnoreCase("NA")
                    || Hours.get(i).mIconRaw == null || Hours.get(i).mIconRaw.equalsIgnoreCase("NA")
                    || Hours.get(i).mTemp == null || Hours.get(i).mTemp.equalsIgnoreCase("NA")) {
                valid = false;
                Log.w(mTAG, "INVALID WEATHER INFO : HOURS !!");
                Hours.get(i).dump();
                break;
            }
        }

        return valid;
    }

    private boolean isValidDayData() {
        boolean valid = true;

        // Requires date, icon, raw icon and both temperatures. Night fields, sun times and the URL
        // are not checked, and the loop stops at the first failure.
        for (int i=0; i<Days.size(); i++) {
            if (Days.get(i).mDate == null || Days.get(i).mDate.equalsIgnoreCase("NA")
                    || Days.get(i).mIcon == null || Days.get(i).mIcon.equalsIgnoreCase("NA")
                    || Days.get(i).mIconRaw == null || Days.get(i).mIconRaw.equalsIgnoreCase("NA")
                    || Days.get(i).mMinTemp == null || Days.get(i).mMinTemp.equalsIgnoreCase("NA")
                    || Days.get(i).mMaxTemp == null || Days.get(i).mMaxTemp.equalsIgnoreCase("NA")) {
                valid = false;
                Log.w(mTAG, "INVALID WEATHER INFO : DAYS !!");
                Days.get(i).dump();
                break;
            }
        }

        return valid;
    }

    /**
     * Logs a subset of the top-level fields at debug level. Forecast entries are not included.
     */
    public void dump() {
        Log.d(mTAG, "####################### DUMP WEATHER INFO ##########################");

        Log.d(mTAG, "UpdatedTime : " + mCreatedTime);
        Log.d(mTAG, "ContentProvider : " + CPName);

        Log.d(mTAG, "City Name : " + mCityName);
        Log.d(mTAG, "Country : " + mCountry);
        Log.d(mTAG, "Admin Area : " + mAdminArea);
        Log.d(mTAG, "District : " + mDistrict);

        Log.d(mTAG, "UnitTemp : " + mUnitTemp);
        Log.d(mTAG, "UnitSpeed : " + mUnitSpeed);

        Log.d(mTAG, "Latitude : " + mLatitude);
        Log.d(mTAG, "Longitude : " + mLongitude);
        Log.d(mTAG, "GMTOffset : " + mGMTOffset);
        Log.d(mTAG, "GMTOffset(Raw) : " + mGMTOffset_raw);

        Log.d(mTAG, "Icon (CP) : " + mIconNumberFromCP);
        Log.d(mTAG, "Icon (LG) : " + mIconNumberFromService);

        Log.d(mTAG, "Temperature : " + mCurrentTemp);
        Log.d(mTAG, "Text Desc. : " + mWeatherText);
    }

    /**
     * Appends an entry with every field "NA". If Days was set to null, it silently does nothing.
     */
    public void addDay() {
        if(Days != null){
            Days.add(new Day());
        }
    }
    public void addHour() {
        if(Hours != null) {
            Hours.add(new Hour());
        }
    }

    /**
     * A non-static inner class: it logs with the outer mTAG and needs a WeatherInfoForDB instance
     * to be constructed, as addHour does.
     */
    public class Hour {
        public String mDate = "NA";
        public String mTime = "NA";
        public String mIcon = "NA";
        public String mIconRaw = "NA";
        public String mRainProb = "NA";
        public String mRainFall = "NA";
        public String mSnowFall = "NA";
        public String mTemp = "NA";
        public String mWindDirection = "NA";
        public String mWindSpeed = "NA";
        public String mHumidity = "NA";
        public String mWeatherText = "NA";
        public String mObservationTime = "NA";

        /**
         * Each line is prefixed with mTime so the fields of different hours can be told apart in
         * one log.
         */
        public void dump() {
            Log.d(mTAG, "======================== DUMP HOUR INFO ========================");
            Log.d(mTAG, mTime + "_date : " + mDate);
            Log.d(mTAG, mTime + "_icon : " + mIcon);
            Log.d(mTAG, mTime + "_iconCP : " + mIconRaw);
            Log.d(mTAG, mTime + "_rainProb : " + mRainProb);
            Log.d(mTAG, mTime + "_rainFall : " + mRainFall);
            Log.d(mTAG, mTime + "_snowFall : " + mSnowFall);
            Log.d(mTAG, mTime + "_Temp : " + mTemp);
            Log.d(mTAG, mTime + "_windDirection : " + mWindDirection);
            Log.d(mTAG, mTime + "_windSpeed : " + mWindSpeed);
            Log.d(mTAG, mTime + "_humidity : " + mHumidity);
            Log.d(mTAG, mTime + "_weatherText : " + mWeatherText);
            Log.d(mTAG, mTime + "_observe : " + mObservationTime);
        }
    };

    public class Day {
        public String mDate = "NA";
        public String mIcon = "NA";
        public String mIconRaw = "NA";
        public String mWeatherText = "NA";
        public String mNightIcon = "NA";
        public String mNightIconRaw = "NA";
        public String mNightWeatherText = "NA";
        public String mMaxTemp = "NA";
        public String mMinTemp = "NA";
        public String mSunRise = "NA";
        public String mSunSet = "NA";
        public String mUrl ="NA";

        /**
         * Lines are keyed by mDate. mSunRise and mSunSet are not logged.
         */
        public void dump() {
            Log.d(mTAG, "======================== DUMP DAY INFO ========================");
            Log.d(mTAG, mDate + "_icon : " + mIcon);
            Log.d(mTAG, mDate + "_iconCP : " + mIconRaw);
            Log.d(mTAG, mDate + "_weatherText : " + mWeatherText);
            Log.d(mTAG, mDate + "_nightIcon : " + mNightIcon);
            Log.d(mTAG, mDate + "_nightIconCP : " + mNightIconRaw);
            Log.d(mTAG, mDate + "_nightWeatherText : " + mNightWeatherText);
            Log.d(mTAG, mDate + "_maxTemp : " + mMaxTemp);
            Log.d(mTAG, mDate + "_minTemp : " + mMinTemp);
            Log.d(mTAG, mDate + "_url : " + mUrl);
        }
    };
}
