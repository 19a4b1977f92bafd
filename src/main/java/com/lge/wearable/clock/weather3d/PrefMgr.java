/*
 * Reads and writes the app's settings in one private SharedPreferences file named by
 * Constants.PREFERENCE_FILE. The settings are location consent, the last coordinates, the chosen
 * update interval and temperature unit indices, and the last weather reading. Each method opens
 * the file through the given Context, so any Context of the app works. Every write is committed
 * synchronously, so the next read sees the value as soon as the setter returns.
 */
package com.lge.wearable.clock.weather3d;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefMgr {
    public static boolean isCurrentLocationAgreed(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        // Consent defaults to false until AgreeActivity stores an answer.
        return sharedPref.getBoolean(Constants.PREFERENCE_KEY_CURRENT_LOCATION_AGREEMENT,
                false);
    }

    public static void setCurrentLocationAgree(Context context, boolean agree) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(Constants.PREFERENCE_KEY_CURRENT_LOCATION_AGREEMENT, agree);
        editor.commit();
    }

    public static void saveLatitudeToPreference(Context context, double lat) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Coordinates are stored as strings because SharedPreferences has no double type;
        // Double.toString keeps full precision, so 37.5665 is stored as "37.5665".
        editor.putString(Constants.PREFERENCE_KEY_LOCATION_LATITUDE, Double.toString(lat));
        editor.commit();
    }

    public static double getLatitudeFromPreference(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        // Without a saved value, the default "0" parses to 0.0. A stored string that is not a
        // number makes parseDouble throw NumberFormatException.
        return Double.parseDouble(sharedPref.getString(Constants.PREFERENCE_KEY_LOCATION_LATITUDE, "0"));
    }

    public static void saveLongitudeToPreference(Context context, double lon) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(Constants.PREFERENCE_KEY_LOCATION_LONGITUDE, Double.toString(lon));
        editor.commit();
    }

    public static double getLongitudeFromPreference(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        return Double.parseDouble(sharedPref.getString(Constants.PREFERENCE_KEY_LOCATION_LONGITUDE, "0"));
    }

    public static void setUpdateInterval(Context context, int interval_index) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Only the index into the interval array is stored, not a time span; ConfigActivity uses
        // it to pick the label to show.
        editor.putInt(Constants.PREFERENCE_KEY_UPDATE_INTERVAL, interval_index);
        editor.commit();
    }

    public static int getUpdateInterval(Context context, int def) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        return sharedPref.getInt(Constants.PREFERENCE_KEY_UPDATE_INTERVAL, def);
    }

    public static void setTempUnit(Context context, int unit_index) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // As with the interval, only an index into the temperature-unit array is stored, not a
        // unit name.
        editor.putInt(Constants.PREFERENCE_KEY_TEMP_UNIT, unit_index);
        editor.commit();
    }

    public static int getTempUnit(Context context, int def) {
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        return sharedPref.getInt(Constants.PREFERENCE_KEY_TEMP_UNIT, def);
    }

    public static void saveCurrentWeatherToPreference(Context context, WeatherInfoForDB weatherInfoForDB) {

        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // save
        editor.putString(Constants.PREFERENCE_KEY_WEATHER_CITY_NAME, weatherInfoForDB.mCityName);
        // All three fields go through one editor and one commit, so they are written together.
        editor.putString(Constants.PREFERENCE_KEY_WEATHER_ICON, weatherInfoForDB.mIconNumberFromCP);
        editor.putString(Constants.PREFERENCE_KEY_WEATHER_TEMPERATURE, weatherInfoForDB.mCurrentTemp);
        editor.commit();
    }

    public static WeatherInfoForDB getWeatherInfoFromPreference(Context context) {

        WeatherInfoForDB weatherInfoForDB = new WeatherInfoForDB();
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFERENCE_FILE,
                Context.MODE_PRIVATE);
        // Each field is null when nothing has been saved, so callers must handle a
        // WeatherInfoForDB whose members are null.
        weatherInfoForDB.mCityName = sharedPref.getString(Constants.PREFERENCE_KEY_WEATHER_CITY_NAME, null);
        weatherInfoForDB.mIconNumberFromCP = sharedPref.getString(Constants.PREFERENCE_KEY_WEATHER_ICON, null);
        weatherInfoForDB.mCurrentTemp = sharedPref.getString(Constants.PREFERENCE_KEY_WEATHER_TEMPERATURE, null);
        return weatherInfoForDB;
    }
}
