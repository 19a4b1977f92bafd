/*
 * Holds the shared keys the app's components agree on: broadcast actions passed between the
 * activities and receivers, the preferences file name and the keys PrefMgr reads and writes, and
 * default indices into the settings arrays.
 */
package com.lge.wearable.clock.weather3d;

public class Constants {
    static final String ACCUWEATHER_API_KEY = "YOUR_ACCUWEATHER_API_KEY";

    public static final String ACTION_SHOW_NO_PERMISSION_UI = "com.lge.wearable.clock.weather3d.action.show.no.permission.ui";
    public static final String ACTION_MANUAL_UPDATE_WEATHER = "com.lge.wearable.clock.weather3d.action.manual.update.weather";
    public static final String ACTION_PERIODIC_UPDATE_WEATHER = "com.lge.wearable.clock.weather3d.action.periodic.update.weather";
    public static final String ACTION_AGREE_LOCATION_CONSENT = "com.lge.wearable.clock.weather3d.action.agree.location";
    /**
     * This is the same string as the platform's locale-changed action, kept here beside the app's
     * own actions.
     */
    public static final String ACTION_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED";

    public static final String PREFERENCE_FILE = "com.lge.wearable.clock.weather3d_preferences";
    public static final String PREFERENCE_KEY_CURRENT_LOCATION_AGREEMENT = "KEY_CURRENT_LOCATION_AGREEMENT";
    public static final String PREFERENCE_KEY_LOCATION_LATITUDE = "KEY_LOCATION_LATITUDE";
    public static final String PREFERENCE_KEY_LOCATION_LONGITUDE = "KEY_LOCATION_LONGITUDE";
    public static final String PREFERENCE_KEY_UPDATE_INTERVAL = "KEY_UPDATE_INTERVAL";
    public static final String PREFERENCE_KEY_TEMP_UNIT = "KEY_TEMPERATURE_UNIT";
    public static final String PREFERENCE_KEY_WEATHER_CITY_NAME = "KEY_WEATHER_CITY_NAME";
    public static final String PREFERENCE_KEY_WEATHER_ICON = "KEY_WEATHER_ICON";
    public static final String PREFERENCE_KEY_WEATHER_TEMPERATURE = "KEY_WEATHER_TEMPERATURE";

    /**
     * These defaults are array indices, not values. ConfigActivity uses them to pick labels from
     * the update-interval and temperature-unit string arrays, and chooses index 1 for the unit on
     * models that Utils.isUsModel reports as US.
     */
    public static final int PREFERENCE_KEY_UPDATE_INTERVAL_DEFAULT = 0;
    public static final int PREFERENCE_KEY_TEMP_UNIT_DEFAULT = 0;
    public static final int PREFERENCE_KEY_TEMP_UNIT_DEFAULT_US = 1;
}
