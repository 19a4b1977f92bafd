/*
 * Checks the non-UI helpers directly, without starting any screen: RequestParserForAccu filling a
 * WeatherInfoForDB, StreamFetcher saving responses from a local HttpServer, WeatherIconManager
 * mapping provider codes by the local hour, the Utils rounding, unit, model and device checks, the
 * WeatherInfo parcel round trip and WeatherInfoForDB.isValid. The parse and localHour helpers are
 * the shared setup steps. localHour changes the JVM-wide default time zone, so restoreZone puts
 * the captured zone back after every test and later tests see the real clock again. Each test
 * builds its own inputs on the Robolectric application, which Robolectric recreates for each test.
 */
package com.lge.wearable.clock.weather3d;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

/** The parsing, fetching, icon, unit, device and record calls the code offers. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * The Robolectric application is the Context handed to every call under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test can call localHour, so restoreZone
     * always has the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this, a zone set by localHour would leak into later tests that read the local
        // hour.
        TimeZone.setDefault(zone);
    }

    /**
     * Wraps the JSON in a UTF-8 byte stream for a new parser and returns the same record it
     * filled, so one record can collect several responses in turn.
     */
    private WeatherInfoForDB parse(String json, int type, WeatherInfoForDB into) {
        new RequestParserForAccu(app).parseData(new ByteArrayInputStream(json.getBytes(UTF_8)), into, type);
        return into;
    }

    @Test
    public void parserReadsLocationAsObjectOrArrayThenCurrentConditions() {
        // The asserts below show how names are chosen: a LocalizedName of "NA" or "" falls back to
        // EnglishName (city Lyon, area Rhone), while a real localized country name, Frankreich, is
        // kept.
        String location = "{\"Key\":\"7\",\"LocalizedName\":\"NA\",\"EnglishName\":\"Lyon\","
                + "\"GeoPosition\":{\"Latitude\":45.7,\"Longitude\":4.8},"
                + "\"TimeZone\":{\"GmtOffset\":1,\"IsDaylightSaving\":true},"
                + "\"AdministrativeArea\":{\"LocalizedName\":\"\",\"EnglishName\":\"Rhone\"},"
                + "\"Country\":{\"LocalizedName\":\"Frankreich\",\"EnglishName\":\"France\"}}";
        // The type constant tells parseData which kind of response the stream holds and so which
        // fields it reads.
        WeatherInfoForDB info = parse(location, RequestParserForAccu.TYPE_GET_LOCATION_ID, new WeatherInfoForDB());
        assertEquals("7", info.mLocationID);
        assertEquals("Lyon", info.mCityName);
        assertEquals("Rhone", info.mAdminArea);
        assertEquals("Frankreich", info.mCountry);
        // Numbers come back as strings: latitude 45.7 stays "45.7", and the boolean
        // IsDaylightSaving true is stored as "1".
        assertEquals("45.7", info.mLatitude);
        assertEquals("1", info.mGMTOffset_raw);
        assertEquals("1", info.mIsDaylightSaving);
        // The same object wrapped in a one-element array gives the same city, so the parser
        // accepts the location either bare or inside an array.
        assertEquals("Lyon", parse("[" + location + "]", RequestParserForAccu.TYPE_GET_LOCATION_ID,
                new WeatherInfoForDB()).mCityName);

        // Current conditions are parsed into the record already holding the location; the last
        // assert of this block shows the city survives, so this pass adds fields without clearing
        // others.
        parse("[{\"WeatherText\":\"Snow\",\"WeatherIcon\":22,\"RelativeHumidity\":80,"
                + "\"Precip1hr\":{\"Metric\":{\"Value\":0}},\"MobileLink\":\"http://link\","
                + "\"Temperature\":{\"Metric\":{\"Value\":-1.5}},"
                + "\"RealFeelTemperature\":{\"Metric\":{\"Value\":-4}}}]",
                RequestParserForAccu.TYPE_GET_CURRENT_CITY_INFO, info);
        assertEquals("Snow", info.mWeatherText);
        assertEquals("22", info.mIconNumberFromCP);
        // The provider code 22 is kept as given in mIconNumberFromCP, and a converted code, 11
        // here, goes into mIconNumberFromService.
        assertEquals("11", info.mIconNumberFromService);
        // The string forms are fixed by these asserts: precipitation 0 becomes "0.0" while -1.5
        // and -4 keep their text, so a change in number formatting breaks them.
        assertEquals("0.0", info.mCurrentRainFall);
        assertEquals("-1.5", info.mCurrentTemp);
        assertEquals("-4", info.mCurrentRealTemp);
        // Only Metric values are given, and the unit is recorded as C.
        assertEquals("C", info.mUnitTemp);
        assertEquals("Lyon", info.mCityName);

        // Truncated JSON must neither throw out of parseData nor wipe fields already set: the
        // location ID from the first parse is still there.
        parse("{\"Key\": oops", RequestParserForAccu.TYPE_GET_LOCATION_ID, info);
        assertEquals("7", info.mLocationID);
    }

    @Test
    public void fetcherSavesPlainAndGzipBodiesAndFailsOnAMissingPath() throws Exception {
        // Port 0 lets the system pick a free port, read back into base below; backlog 0 takes the
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plain", exchange -> {
            // A response length of 0 makes HttpServer send the body chunked, with no length known
            // in advance.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("plain body".getBytes(UTF_8));
            exchange.close();
        });
        server.createContext("/gzip", exchange -> {
            // The Content-Encoding header tells the fetcher to unzip; closing the GZIPOutputStream
            // writes the gzip trailer and closes the response body, which ends the exchange.
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = new GZIPOutputStream(exchange.getResponseBody());
            out.write("gzip body".getBytes(UTF_8));
            out.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Each kind is fetched and saved under its own name, then read back through
            // getInputStreamFromFile; the "\\A" delimiter makes Scanner return the whole stream as
            // one token.
            for (String kind : new String[] {"plain", "gzip"}) {
                assertEquals(StreamFetcherStatus.SUCCESS,
                        StreamFetcher.fetchStreamFromServer(app, new URL(base + "/" + kind), kind));
                InputStream saved = StreamFetcher.getInputStreamFromFile(app, kind);
                assertEquals(kind + " body", new Scanner(saved, "UTF-8").useDelimiter("\\A").next());
                saved.close();
            }
            // HttpServer answers an unregistered path with 404; the fetcher reports FAIL and
            // leaves nothing under that name, so reading it back yields null.
            assertEquals(StreamFetcherStatus.FAIL,
                    StreamFetcher.fetchStreamFromServer(app, new URL(base + "/missing"), "missing"));
            assertNull(StreamFetcher.getInputStreamFromFile(app, "missing"));
        } finally {
            // Stop with no grace delay so the port is freed at once, even when an assert failed.
            server.stop(0);
        }
    }

    /** Sets the default time zone so that the local clock now reads the given hour. */
    private static void localHour(int hour) {
        // Current UTC hour, for example 9 at 09:xx UTC.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offset that moves UTC to the wanted hour, folded into -12..11 so it names a valid GMT
        // zone: for hour 22 at UTC 9, floorMod(22 - 9 + 12, 24) - 12 = 1 - 12 = -11, and 9 - 11 =
        // -2, which is 22 on the previous day.
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        // %+03d always writes a sign and two digits, giving zone IDs such as GMT-11:00 or
        // GMT+05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @Test
    public void iconsFollowTheProviderGroupsAndTheClock() {
        // Pairs of provider code and expected icon that must not depend on the hour; the unlisted
        // 9 and the out-of-range 99 both give WEATHER_ICON_NONE.
        int[][] anyTime = {{12, WeatherIcon.WEATHER_ICON_RAIN}, {22, WeatherIcon.WEATHER_ICON_SNOWY},
                {26, WeatherIcon.WEATHER_ICON_SNOWY_ICE}, {15, WeatherIcon.WEATHER_ICON_THUNDER},
                {31, WeatherIcon.WEATHER_ICON_COLD}, {30, WeatherIcon.WEATHER_ICON_HOT},
                {32, WeatherIcon.WEATHER_ICON_WINDY}, {9, WeatherIcon.WEATHER_ICON_NONE},
                {99, WeatherIcon.WEATHER_ICON_NONE}};
        // Running the same pairs once by day and once at night makes any hour dependence in them
        // fail one pass.
        for (int hour : new int[] {12, 22}) {
            localHour(hour);
            for (int[] pair : anyTime) {
                assertEquals(pair[1], WeatherIconManager.convertCpIconToLGIcon(pair[0]));
            }
            assertEquals(WeatherAnimation.WEATHER_ANI_RAINY, WeatherIconManager.convertCpIconToLGAnimation(13));
            assertEquals(WeatherAnimation.WEATHER_ANI_SNOWY, WeatherIconManager.convertCpIconToLGAnimation(31));
            assertEquals(WeatherAnimation.WEATHER_ANI_NONE, WeatherIconManager.convertCpIconToLGAnimation(16));
        }
        // From here the result does depend on the hour: the same code is expected to give a day
        // icon at 12:00 and a night or dark icon at 22:00.
        localHour(12);
        assertEquals(WeatherIcon.WEATHER_ICON_CLEAR_DAY, WeatherIconManager.convertCpIconToLGIcon(33));
        assertEquals(WeatherIcon.WEATHER_ICON_PARTIAL_DAY, WeatherIconManager.convertCpIconToLGIcon(38));
        assertEquals(WeatherIcon.WEATHER_ICON_CLOUDY_LIGHT, WeatherIconManager.convertCpIconToLGIcon(8));
        // Code 30 gives the clear animation at midday but none at 22:00, while its icon is
        // WEATHER_ICON_HOT at both hours.
        assertEquals(WeatherAnimation.WEATHER_ANI_CLEAR, WeatherIconManager.convertCpIconToLGAnimation(30));
        localHour(22);
        assertEquals(WeatherIcon.WEATHER_ICON_CLEAR_NIGHT, WeatherIconManager.convertCpIconToLGIcon(1));
        assertEquals(WeatherIcon.WEATHER_ICON_PARTIAL_NIGHT, WeatherIconManager.convertCpIconToLGIcon(3));
        assertEquals(WeatherIcon.WEATHER_ICON_CLOUDY_DARK, WeatherIconManager.convertCpIconToLGIcon(7));
        assertEquals(WeatherAnimation.WEATHER_ANI_NONE, WeatherIconManager.convertCpIconToLGAnimation(30));
    }

    @Test
    public void roundingAndUnitConversions() {
        // Halves go toward positive infinity, 12.5 to 13 and -2.5 to -2; text that is not a number
        // and null both give "0" instead of throwing.
        assertEquals("13", Utils.round("12.5"));
        assertEquals("-2", Utils.round("-2.5"));
        assertEquals("0", Utils.round("warm"));
        assertEquals("0", Utils.round(null));
        // Results carry two decimals, 100 to 212.00 and back; -40 is the same in both scales;
        // empty or null input returns an empty string rather than failing.
        assertEquals("212.00", Utils.convertFromCelsiusToFahrenheit("100"));
        assertEquals("-40.00", Utils.convertFromCelsiusToFahrenheit("-40"));
        assertEquals("", Utils.convertFromCelsiusToFahrenheit(""));
        assertEquals("100.00", Utils.convertFromFahrenheitToCelsius("212"));
        assertEquals("", Utils.convertFromFahrenheitToCelsius(null));
    }

    @Test
    public void modelChecksMatchTheSkuIgnoringCase() {
        // With no SKU property set, neither check is true; the overrides show lower-case "kr"
        // counts as Korean and upper-case "US" as US, and each value matches only its own check.
        assertFalse(Utils.isKoreanModel(app) || Utils.isUsModel(app));
        ShadowSystemProperties.override("ro.boot.hardware.sku", "kr");
        assertTrue(Utils.isKoreanModel(app));
        assertFalse(Utils.isUsModel(app));
        ShadowSystemProperties.override("ro.boot.hardware.sku", "US");
        assertTrue(Utils.isUsModel(app));
    }

    @Test
    public void deviceChecksReadLocationGpsAndNetworkState() {
        // LOCATION_MODE 3 is Settings.Secure.LOCATION_MODE_HIGH_ACCURACY; getLocationMode returns
        // the stored value unchanged.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, 3);
        assertEquals(3, Utils.getLocationMode(app));
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // isLocationOn turns false once the GPS provider is disabled while the stored mode is
        // still 3, so it depends on the GPS provider state.
        assertTrue(Utils.isLocationOn(app));
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(Utils.isLocationOn(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        assertTrue(Utils.hasGps(app));

        // Each call replaces the shadow's entry for one network type; with mobile and Wi-Fi both
        // down no data network is reported, and Wi-Fi alone brings it back.
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertTrue(Utils.isMobileConnected(app));
        network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        assertFalse(Utils.isMobileConnected(app));
        assertFalse(Utils.dataNetworkAvailable(app));
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(Utils.dataNetworkAvailable(app));
    }

    /**
     * Registers a NetworkInfo of the given type and state in the shadow ConnectivityManager, with
     * subtype 0 and marked available.
     */
    private void network(int type, NetworkInfo.State state) {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
    }

    @Test
    public void weatherInfoSurvivesAParcelRoundTrip() {
        // The constructor takes the location ID, a date string and the language; the asserts below
        // read back the first and the last.
        WeatherInfo info = new WeatherInfo("7", "20261216", "en");
        info.mCityName = "Lyon";
        info.mCurrentTemp = "-1.5";
        info.mIconNumberFromCP = "22";
        info.mCurrentNightWeatherText = "Clear";
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // A Parcel reads from its current position, which sits at the end after writing, so it
        // must be rewound to 0 before createFromParcel.
        parcel.setDataPosition(0);
        WeatherInfo back = WeatherInfo.CREATOR.createFromParcel(parcel);
        // CPName is never set here and must come back null.
        assertNull(back.CPName);
        assertEquals("7", back.mLocationID);
        assertEquals("en", back.mLanguage);
        assertEquals("Lyon", back.mCityName);
        assertEquals("-1.5", back.mCurrentTemp);
        assertEquals("22", back.mIconNumberFromCP);
        assertEquals("Clear", back.mCurrentNightWeatherText);
        // Hands the parcel back to the system pool once the asserts are done.
        parcel.recycle();
    }

    @Test
    public void recordIsValidOnlyWhenItAndEachDayAndHourAreComplete() {
        // A fresh record fails; the fields set below, one hour entry and one day entry, are what
        // this test fills before isValid can pass.
        WeatherInfoForDB record = new WeatherInfoForDB("7", "20261216", "en");
        assertFalse(record.isValid());
        record.mCityName = "Lyon";
        record.mCountry = "France";
        record.mUnitTemp = "C";
        record.mUnitSpeed = "km/h";
        record.mGMTOffset_raw = "1";
        record.addHour();
        WeatherInfoForDB.Hour hour = record.Hours.get(0);
        hour.mDate = "20261216";
        hour.mTime = "13";
        hour.mIcon = "1";
        hour.mIconRaw = "1";
        record.addDay();
        WeatherInfoForDB.Day day = record.Days.get(0);
        day.mDate = "20261216";
        day.mIcon = "1";
        day.mIconRaw = "1";
        day.mMinTemp = "1";
        // A non-numeric "na" maximum and a missing hour temperature each keep the record invalid;
        // repairing them one at a time shows that both the day and the hour entry are checked.
        day.mMaxTemp = "na";
        assertFalse(record.isValid());
        hour.mTemp = "5";
        assertFalse(record.isValid());
        day.mMaxTemp = "9";
        assertTrue(record.isValid());
    }
}
