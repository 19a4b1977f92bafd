/*
 * Turns a JSON weather response read from an InputStream into fields on a WeatherInfoForDB.
 * parseData reads the whole stream into a string and accepts either one JSON object or an array of
 * them. It hands each object to parseJsonObject, which picks a field mapping from the parserType
 * code: location and time-zone data for TYPE_GET_LOCATION_ID, current conditions for
 * TYPE_GET_CURRENT_CITY_INFO. Every object writes into the same target, so for an array the last
 * element's values win.
 */
package com.lge.wearable.clock.weather3d;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RequestParserForAccu implements RequestParser {
      @SuppressWarnings("unused")
	private static final String TAG = "WeatherPlatform";
      private Context mContext = null;
      /**
       * Parser type codes chosen by the caller; the second is 1000 * 2 = 2000, so the two codes
       * never collide.
       */
      public static final int TYPE_GET_LOCATION_ID = 1000;
    public static final int TYPE_GET_CURRENT_CITY_INFO = TYPE_GET_LOCATION_ID * 2;

    public RequestParserForAccu(Context context) {
          mContext = context;
      }

      @Override
      public void parseData(InputStream fis, WeatherInfoForDB weatherInfo, int parserType) {
          String string_data = getStringFromStream(fis);
          try {
              // nextValue reads only the first top-level value, so the response may be an object
              // or an array; any other kind of value leaves weatherInfo untouched.
              JSONTokener tokener = new JSONTokener(string_data);
              Object object = tokener.nextValue();
              if (object instanceof JSONArray) {
                  JSONArray array = (JSONArray) object;
                  for (int i = 0; i < array.length(); i++) {
                      parseJsonObject(array.getJSONObject(i), weatherInfo, parserType);
                  }
              } else if (object instanceof JSONObject) {
                  parseJsonObject((JSONObject) object, weatherInfo, parserType);
              }
          } catch (JSONException e) {
              Log.e(TAG, "JSONException occurs!");
              e.printStackTrace();
          }
    }

    private void parseJsonObject(JSONObject object, WeatherInfo weatherInfo, int parserType) throws JSONException {
        switch (parserType) {
              case TYPE_GET_LOCATION_ID:
                  weatherInfo.mLatitude = object.getJSONObject("GeoPosition").getString("Latitude");
                  weatherInfo.mLongitude = object.getJSONObject("GeoPosition").getString("Longitude");
                  weatherInfo.mGMTOffset = object.getJSONObject("TimeZone").getString("GmtOffset");
                  // At this point the raw offset holds the same string as mGMTOffset.
                  weatherInfo.mGMTOffset_raw = weatherInfo.mGMTOffset;
                  weatherInfo.mIsDaylightSaving = object.getJSONObject("TimeZone").getBoolean("IsDaylightSaving") ? "1" : "0";
                  weatherInfo.mLocationID = object.getString("Key");
                  weatherInfo.mCityName = getValidName(object);
                  weatherInfo.mDistrict = getValidName(object);
                  weatherInfo.mAdminArea = getValidName(object.getJSONObject("AdministrativeArea"));
                  weatherInfo.mCountry = getValidName(object.getJSONObject("Country"));
                  break;
            case TYPE_GET_CURRENT_CITY_INFO:

                  // The cast holds because parseData only accepts a WeatherInfoForDB.
                  parseCityInfo(object, (WeatherInfoForDB) weatherInfo);
                  break;
              default:
                  break;
          }
      }

      /**
       * Prefers LocalizedName and falls back to EnglishName when it is "NA" or empty, in any
       * letter case; a missing key makes getString throw JSONException rather than return null.
       */
      private String getValidName(JSONObject obj) throws JSONException {
          String name = obj.getString("LocalizedName");
          if (name == null || name.equalsIgnoreCase("NA") || name.equalsIgnoreCase("")) {
              name = obj.getString("EnglishName");
          }
          return name;
      }

    private void parseCityInfo(JSONObject jsonObj, WeatherInfoForDB wInfo) throws JSONException {
          wInfo.mWeatherText = jsonObj.getString("WeatherText");
          wInfo.mIconNumberFromCP = jsonObj.getString("WeatherIcon");
        // The provider icon string is parsed as an int and mapped through WeatherIconManager,
        // which also applies the current day or night; a non-numeric value throws
        // NumberFormatException, which parseData does not catch.
        wInfo.mIconNumberFromService = Integer.toString(WeatherIconManager.convertCpIconToLGIcon(Integer
                .parseInt(wInfo.mIconNumberFromCP)));
          wInfo.mCurrentHumidity = jsonObj.getString("RelativeHumidity");
          // Precipitation is read as a double and written back as text, so a JSON 0 becomes "0.0".
          wInfo.mCurrentRainFall = Double.toString(jsonObj.getJSONObject("Precip1hr")
                  .getJSONObject("Metric").getDouble("Value"));
          wInfo.mCurrentWebLinkURL = jsonObj.getString("MobileLink");
          // Fixed to Celsius because only the Metric temperature blocks are read below.
          wInfo.mUnitTemp = "C";
          wInfo.mCurrentTemp = jsonObj.getJSONObject("Temperature").getJSONObject("Metric")
                  .getString("Value");
          wInfo.mCurrentRealTemp = jsonObj.getJSONObject("RealFeelTemperature").getJSONObject("Metric")
                  .getString("Value");
      }

    /**
     * Returns the five characters after the first "T", e.g. "06:45" when the time part reads
     * 06:45:00. Without a "T", indexOf gives -1 and the first five characters are taken. Only a
     * string too short for the slice falls back to "07:00".
     */
    private String getSunRiseFormat(String origin) {
        String result = "07:00";
          try {
              result = origin.substring(origin.indexOf("T") + 1, origin.indexOf("T") + 6);
          } catch (IndexOutOfBoundsException e) {
                Log.w(TAG, "origin = " + origin + ", origin.length = " + origin.length()
                      + ", origin.indexOf('T') = " + origin.indexOf("T"));
              e.printStackTrace();
          }
          return result;
      }

    /**
     * Keeps the text before the first "T" and strips the hyphens. Null or empty input is returned
     * as is. Input without a "T" makes substring throw, so the empty result replaces it.
     */
    private String makeDateForm(String origin) {
        String result = "";
          if (origin != null && !origin.equalsIgnoreCase("")) {
              try {
                  result = origin.substring(0, origin.indexOf("T"));
                  result = result.replace("-", "");
              } catch (IndexOutOfBoundsException e) {
                    Log.w(TAG, "IndexOutOfBoundsException occured ! '" + origin + "'");
                  e.printStackTrace();
              }
              origin = result;
          }
          return origin;
      }

    /**
     * Get string from InputStream.
     * 
     * @param fis
     *            : input stream
     * @return : string which converted from stream
     */
    private String getStringFromStream(InputStream fis) {
        InputStreamReader reader = new InputStreamReader(fis);
        try {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];

              // Reads 1024 chars at a time until read reports -1 at end of stream; the reader
              // decodes with the platform default charset.
              while (true) {
                    int size = reader.read(buffer);
                    if (size != -1) {
                        sb.append(buffer, 0, size);
                    } else {
                        break;
                    }
              }
              return sb.toString();
          } catch (IOException e) {
              e.printStackTrace();
          }
          return "";
    }
}
