/*
 * Icon type codes produced by WeatherIconManager, where each day and night pair, such as CLEAR_DAY
 * and CLEAR_NIGHT, is chosen by the current local time.
 */
package com.lge.wearable.clock.weather3d;

public class WeatherIcon {
	/**
	 * Returned for provider codes with no mapping, such as 9.
	 */
	public static final int WEATHER_ICON_NONE = 0;
	public static final int WEATHER_ICON_CLEAR_DAY = 1; // sunny
	public static final int WEATHER_ICON_HOT = 2;
	public static final int WEATHER_ICON_CLEAR_NIGHT = 3;
	public static final int WEATHER_ICON_PARTIAL_DAY = 4;
	public static final int WEATHER_ICON_PARTIAL_NIGHT = 5;
	public static final int WEATHER_ICON_CLOUDY_DARK = 6;
	public static final int WEATHER_ICON_CLOUDY_LIGHT = 7;
	public static final int WEATHER_ICON_WINDY = 8;
	public static final int WEATHER_ICON_RAIN = 9;
	public static final int WEATHER_ICON_SNOWY_RAIN = 10;
	public static final int WEATHER_ICON_SNOWY = 11;
	public static final int WEATHER_ICON_RAIN_SUNNY = 12;
	public static final int WEATHER_ICON_SNOWY_SUNNY = 13;
	public static final int WEATHER_ICON_SNOWY_RAIN_SUNNY = 14;
	public static final int WEATHER_ICON_SNOWY_ICE = 15;
	public static final int WEATHER_ICON_COLD = 16;
	public static final int WEATHER_ICON_THUNDER = 17;

	private WeatherIcon() {
	}
}
