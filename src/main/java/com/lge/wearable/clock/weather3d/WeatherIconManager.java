/*
 * Maps numeric weather icon codes from the data provider to this app's icon and animation codes.
 * convertCpIconToLGIcon groups provider codes into a WeatherIcon type and passes it to
 * iconToDayNightCode. That method swaps the clear, partly cloudy and cloudy icons to their day or
 * night form. convertCpIconToLGAnimation maps the same codes to a WeatherAnimation type. Day or
 * night comes from isDay, which checks the device's local clock against a fixed 07:00 to 19:00
 * window, so one provider code can give different results at different times of call.
 */
package com.lge.wearable.clock.weather3d;

import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class WeatherIconManager {
	private static final String TAG = "WeatherIconManager";
	
	private WeatherIconManager() {		
	}
	
	/**
	 * Convert content provider icon number to LG Type.
	 * @param cpIcon, content provider icon number.
	 * @return LG Type Icon number.
	 */
	public static int convertCpIconToLGIcon(int cpIcon) {
		int type = WeatherIcon.WEATHER_ICON_NONE;

		// Codes are grouped without regard to time; e.g. 33 maps to CLEAR_DAY here, and
		// iconToDayNightCode turns it into CLEAR_NIGHT (3) when called at 22:00.
		switch (cpIcon) {
		case 33:
		case 34:
		case 1:
		case 2:
			type = WeatherIcon.WEATHER_ICON_CLEAR_DAY;
			break;

		case 35:
		case 36:
		case 3:
			type = WeatherIcon.WEATHER_ICON_PARTIAL_DAY;
			break;

		case 38:
		case 4: 
		case 5:
			type = WeatherIcon.WEATHER_ICON_PARTIAL_DAY;
			break;

		case 8:
		case 11:
		case 37:
			type = WeatherIcon.WEATHER_ICON_CLOUDY_DARK;
			break;

		case 6:
		case 7:
			type = WeatherIcon.WEATHER_ICON_CLOUDY_LIGHT;
			break;

		case 32:
			type = WeatherIcon.WEATHER_ICON_WINDY;
			break;

		case 40:
		case 12:
		case 39:
		case 13:
		case 14:
		case 18:
			type = WeatherIcon.WEATHER_ICON_RAIN;
			break;

		case 19:
		case 21:
		case 24:
		case 25:
		case 22:
			type = WeatherIcon.WEATHER_ICON_SNOWY;
			break;

		case 26:
		case 29:
		case 23:
		case 20:
		case 43:
		case 44:
			type = WeatherIcon.WEATHER_ICON_SNOWY_ICE;
			break;

		case 15:
		case 16:
		case 17:
		case 41:
		case 42:
			type = WeatherIcon.WEATHER_ICON_THUNDER;
			break;

		case 31:
			type = WeatherIcon.WEATHER_ICON_COLD;
			break;

		// Code 9 and every unlisted code keep WEATHER_ICON_NONE (0).
		case 9:
			break;
			
		case 30:
			type = WeatherIcon.WEATHER_ICON_HOT;
			break;

		default:
			break;
		}
		
		return iconToDayNightCode(type);
	}
	
	/**
	 * This method convert information of type which are divided into day and night. 
	 * @param iconNo, Icon which is not considered current is day or night.
	 * @return Convert Icon number whether day time or night time.
	 */
	public static int iconToDayNightCode(int iconNo) {
		int weatherIcon = iconNo;
		boolean isDay = isDay(); 
		
		// Only the three day and night pairs are rewritten, and for the cloudy pair the day form
		// is CLOUDY_LIGHT; NONE and the other types come back unchanged.
		switch (iconNo) {
		case WeatherIcon.WEATHER_ICON_CLOUDY_DARK :
		case WeatherIcon.WEATHER_ICON_CLOUDY_LIGHT :
			if (isDay) {
				weatherIcon = WeatherIcon.WEATHER_ICON_CLOUDY_LIGHT;
			} else {
				weatherIcon = WeatherIcon.WEATHER_ICON_CLOUDY_DARK;
			}
			break;
		case WeatherIcon.WEATHER_ICON_CLEAR_DAY :
		case WeatherIcon.WEATHER_ICON_CLEAR_NIGHT :
			if (isDay) {
				weatherIcon = WeatherIcon.WEATHER_ICON_CLEAR_DAY;
			} else {
				weatherIcon = WeatherIcon.WEATHER_ICON_CLEAR_NIGHT;
			}
			break;
		case WeatherIcon.WEATHER_ICON_PARTIAL_DAY :
		case WeatherIcon.WEATHER_ICON_PARTIAL_NIGHT :
			if (isDay) {
				weatherIcon = WeatherIcon.WEATHER_ICON_PARTIAL_DAY;
			} else {
				weatherIcon = WeatherIcon.WEATHER_ICON_PARTIAL_NIGHT;
			}
			break;
		case WeatherIcon.WEATHER_ICON_COLD :
		case WeatherIcon.WEATHER_ICON_HOT :
		case WeatherIcon.WEATHER_ICON_RAIN :
		case WeatherIcon.WEATHER_ICON_RAIN_SUNNY :
		case WeatherIcon.WEATHER_ICON_SNOWY :
		case WeatherIcon.WEATHER_ICON_SNOWY_ICE :
		case WeatherIcon.WEATHER_ICON_SNOWY_RAIN :
		case WeatherIcon.WEATHER_ICON_SNOWY_RAIN_SUNNY :
		case WeatherIcon.WEATHER_ICON_SNOWY_SUNNY :
		case WeatherIcon.WEATHER_ICON_THUNDER :
		case WeatherIcon.WEATHER_ICON_WINDY :
			break;
		}
		
		return weatherIcon;
	}
	
	/**
	 * This method returns time whether day time or night time.
	 * @return return true if current time is day time. On the otherhand, return false.
	 */
	public static boolean isDay() {
		boolean result = true;
		
		// fixed sunrise 07:00 and sunset 19:00
		int sunRiseHour = 7;
		int sunRiseMin = 0;
		int sunSetHour = 19;
		int sunSetMin = 0;
		
		int currentHour = getHour();
		int currentMin = getMinute();
		
		// Hours strictly between 7 and 19 are day and hours outside them are night. The two
		// boundary hours compare minutes, so 07:00 and 18:59 are day while 06:59 and 19:00 are
		// night.
		if (currentHour > sunRiseHour && currentHour < sunSetHour) {
			result = true;
		} else if (currentHour < sunRiseHour || currentHour > sunSetHour) {
			result = false;
		} else if (currentHour == sunRiseHour) {
			if (currentMin >= sunRiseMin) {
				result = true;
			} else {
				result = false;
			}
		} else if (currentHour == sunSetHour) {
			if (currentMin >= sunSetMin) {
				result = false;
			} else {
				result = true;
			}
		} else {
			Log.e(TAG, "isDay error");
		}
		
		return result;
	}

	/**
	 * Hour of day, 0 to 23, in the device's default time zone.
	 */
	public static int getHour() {
		Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
		return cal.get(GregorianCalendar.HOUR_OF_DAY);
	}
	
	public static int getMinute() {
		Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
		return cal.get(GregorianCalendar.MINUTE);
	}
	
	/**
	 * Convert content provider icon number to LG Icon Animation Type.
	 * @param cpIcon, content provider icon number.
	 * @return Animation Number
	 */
	public static int convertCpIconToLGAnimation(int cpIcon) {
		// Only the clear group depends on the time of day: e.g. code 30 gives CLEAR (3) at noon
		// and NONE at 21:00, while snow and rain codes animate at any hour.
		boolean isDay = isDay(); 
		int aniType = WeatherAnimation.WEATHER_ANI_NONE;
		
		switch (cpIcon) {
		case 33:
		case 34:
		case 1:
		case 2:
		case 30:
		case 3:
		case 5:
			aniType = isDay ? WeatherAnimation.WEATHER_ANI_CLEAR : WeatherAnimation.WEATHER_ANI_NONE;
			break;

		case 19:
		case 20:
		case 21:
			aniType = WeatherAnimation.WEATHER_ANI_SNOWY;
			break;
		
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 29:
		case 31:
		case 43:
		case 44:
			aniType = WeatherAnimation.WEATHER_ANI_SNOWY;
			break;
			
		case 12:
		case 39:
		case 40:
		case 18:
		case 13:
		case 14:
			aniType = WeatherAnimation.WEATHER_ANI_RAINY;
			break;

		// Listed explicitly, yet these give the same NONE as any unlisted code.
		case 16:
		case 9:
		case 37:
		case 32:
		case 4:
			aniType = WeatherAnimation.WEATHER_ANI_NONE;
			break;
		
		default: 
			break;
		}
				
		return aniType;
	}

	
}
