/*
 * Static helpers for device checks and value formatting. Network and location state come from
 * system services, and model detection matches the hardware sku property against resource arrays.
 * Temperature helpers round and convert numeric strings.
 */
package com.lge.wearable.clock.weather3d;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Locale;

public class Utils {
	private final static String TAG = "Utils";
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileConnInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// devices without a mobile radio report no network info for this type
		return mobileConnInfo != null && mobileConnInfo.isConnected();
	}

	/**
	 * Returns true at the first network that is CONNECTED and not of type 11, and false when the
	 * service or its network list is null.
	 */
	public static boolean dataNetworkAvailable(Context context) {
		ConnectivityManager conmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conmgr != null) {
			NetworkInfo[] info = conmgr.getAllNetworkInfo();
			if (info != null) {
			for (int i = 0; i < info.length; i++) {
					// network type 11 is excluded from the check
					if (info[i].getState() == NetworkInfo.State.CONNECTED && info[i].getType() != 11) {
				return true;
			}
		}
			}
		}
		return false;
	}

	/**
	 * Returns 0 when the setting cannot be read.
	 */
	public static int getLocationMode(Context context) {
		int location_mode = 0;
        try {
			location_mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
		return location_mode;
	}

	/**
	 * Only the GPS provider is checked; other location providers do not count.
	 */
	public static boolean isLocationOn(Context context) {
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rounds half up via Math.round: "12.5" gives "13" and "-2.5" gives "-2"; null or non-numeric
	 * input gives "0".
	 */
	public static String round(String temp) {
		long value = 0;
		try {
			value = Math.round(Double.parseDouble(temp));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Long.toString(value);
	}

	public static boolean hasGps(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }
	
	
	/**
	 * Multiplies by 0.555556 in place of 5/9 and formats to two decimals with English digits:
	 * "212" gives (212 - 32) * 0.555556 = 100.00008, shown as "100.00". Null or empty input
	 * returns "".
	 */
	public static String convertFromFahrenheitToCelsius(String f) {
		String c = "";
		if (f != null && !f.isEmpty()) {
			double dc = (Double.parseDouble(f) - 32) * 0.5555560;
			c = String.format(Locale.ENGLISH, "%.2f", dc);
		}
		return c;
	}
	/**
	 * "100" gives 100 * 1.8 + 32, shown as "212.00"; null or empty input returns "".
	 */
	public static String convertFromCelsiusToFahrenheit(String c) {
		String f = "";
		if (c != null && !c.isEmpty()) {
			double df = Double.parseDouble(c) * 1.8 + 32;
			f = String.format(Locale.ENGLISH, "%.2f", df);
		}
		return f;
	}
	
	/**
	 * Both model checks use "NONE" as the sku default, so an unreadable property matches only a
	 * resource entry equal to "NONE".
	 */
	public static boolean isKoreanModel(Context context){
		String[] models = context.getResources().getStringArray(
				R.array.entries_domestic_models);
		String sku = getProperty("ro.boot.hardware.sku", "NONE");
		return isIncludedInArray(models,sku);
	}

	public static boolean isUsModel(Context context){
		String[] models = context.getResources().getStringArray(
				R.array.entries_us_models);
		String sku = getProperty("ro.boot.hardware.sku", "NONE");
		return isIncludedInArray(models,sku);
	}

	/**
	 * Reads a system property through reflection on android.os.SystemProperties; any failure
	 * returns defaultValue, except IllegalArgumentException, which is rethrown.
	 */
	private static String getProperty(String property, String defaultValue) {
		String returnValue = defaultValue;
		try {
			Class<?> systemProperties = Class
					.forName("android.os.SystemProperties");
			Method getSystemProperty = systemProperties.getMethod("get",
					String.class, String.class);
			returnValue = (String) getSystemProperty.invoke(systemProperties,
					property, defaultValue);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			returnValue = defaultValue;
		}
		return returnValue;
	}

	/**
	 * Case-insensitive membership test; an empty array gives false.
	 */
	private static boolean isIncludedInArray(String[] arr , String value){
		for (int i = 0 ; i < arr.length ; i++){
			if( value.equalsIgnoreCase(arr[i])){
				return true;
			}
		}
		return false;
	}

}
