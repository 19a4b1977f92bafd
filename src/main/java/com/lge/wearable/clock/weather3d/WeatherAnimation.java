/*
 * Animation type codes returned by WeatherIconManager.convertCpIconToLGAnimation, held as
 * constants in a class that cannot be instantiated.
 */
package com.lge.wearable.clock.weather3d;

public class WeatherAnimation {
	public static final int WEATHER_ANI_NONE = 0;
	public static final int WEATHER_ANI_SNOWY = 1; // provider icons 19-26, 29, 31, 43, 44
	public static final int WEATHER_ANI_RAINY = 2; // provider icons 12, 13, 14, 18, 39, 40
	public static final int WEATHER_ANI_CLEAR = 3; // provider icons 1, 2, 3, 5, 30, 33, 34 during the day
	
	private WeatherAnimation() {
	}
}
