/*
 * Runs WatchFace3DWeather's engine end to end under Robolectric against a local WeatherServer that
 * answers from a city table, with the JVM HTTP proxy pointed at it. Each test grants or withholds
 * location permission, starts the engine with the calls a host makes, then feeds positions,
 * broadcasts, taps, alarms and preference changes. What the face shows is read from the renderer's
 * log line after onDraw, shaped
 * city=...|temperature=...|animation=...|icon=...|ambient=...|size=...; saved weather and
 * coordinates are read back through PrefMgr. The fetch runs on its own thread, so await idles and
 * redraws until the expected text appears, and stopServer clears the proxy properties so they do
 * not leak into other tests.
 */
package com.lge.wearable.clock.weather3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.lge.watchface3d.WatchFaceRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import weatherserver.WeatherServer;

/**
 * The face as its host runs it, against the weather-server stand-in of stubs/server.
 * The face's renderer logs what it shows on each draw; show() draws once and reads that line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h240dp-round-watch-notnight-xhdpi")
public class WatchFaceTest {
    /**
     * Path of the city table, relative to the working directory; invalidAnswerIsNotShownNorSaved
     * starts a server on its own one-line table instead.
     */
    static final String TABLE = "stubs/server/weatherserver/cities.tsv";
    /**
     * Latitude and longitude that the table answers as London at 8.3 °C with provider icon 12, as
     * the asserts below expect.
     */
    static final double[] LONDON = {51.4, -0.2};

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private WeatherServer server;
    private WatchFace3DWeather.Engine engine;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so one test stopping or replacing it cannot affect the next.
        server = serve(TABLE);
    }

    @After
    public void stopServer() {
        server.stop();
        // The proxy properties are JVM-wide and must not outlive this test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static WeatherServer serve(String table) throws Exception {
        WeatherServer server = new WeatherServer(table);
        // Requests made through the JDK URL classes honour these properties, so they reach this
        // server whatever host their URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
        return server;
    }

    private void grant() {
        // Fine location is the permission the face asks for; without it the face starts
        // PermissionActivity instead of searching.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The order a host uses: create the engine, create the GL surface at 480x480, which the
     * renderer reports as its size, then make it visible; the final idle runs whatever the engine
     * posted.
     */
    private void startFace() {
        WatchFace3DWeather face = Robolectric.setupService(WatchFace3DWeather.class);
        engine = face.onCreateEngine();
        engine.onCreate(null);
        engine.onGlSurfaceCreated(480, 480);
        engine.onVisibilityChanged(true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location at(double[] latLon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latLon[0]);
        location.setLongitude(latLon[1]);
        // A current timestamp so the position is as fresh as a live reading.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void fix(double[] latLon) {
        // Delivers the position to the listeners the face registered with the LocationManager.
        shadowOf(locationManager).simulateLocation(at(latLon));
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    private String show() {
        // onDraw makes the renderer log one line; the newest line for its tag is the current
        // frame.
        engine.onDraw();
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag(WatchFaceRenderer.TAG);
        return lines.get(lines.size() - 1).msg;
    }

    /** Runs the main thread until the face shows the given text, while its fetch thread works. */
    private String await(String text) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before failing with the last frame in the
        // message.
        for (int i = 0; i < 500; i++) {
            idle();
            if (show().contains(text)) {
                return show();
            }
            Thread.sleep(10);
        }
        fail("never showed " + text + ", last: " + show());
        return null;
    }

    private void showLondon() throws InterruptedException {
        grant();
        startFace();
        fix(LONDON);
        // The server's 8.3 °C is shown rounded to 8.
        await("city=London|temperature=8°C|animation=2|icon=9|");
        // The fetch thread saves the reading right after it has set the renderer.
        for (int i = 0; i < 500 && !"London".equals(PrefMgr.getWeatherInfoFromPreference(app).mCityName); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void firstStartShowsAndSavesNoCurrentLocationThenSearches() {
        // With permission but no position yet, the face saves a placeholder record, shows it in
        // the first logged frame and then shows Searching… while one location listener waits.
        grant();
        startFace();
        WeatherInfoForDB saved = PrefMgr.getWeatherInfoFromPreference(app);
        assertEquals("No current location", saved.mCityName);
        assertEquals("", saved.mCurrentTemp);
        assertEquals("0", saved.mIconNumberFromCP);
        String firstFrame = ShadowLog.getLogsForTag(WatchFaceRenderer.TAG).get(0).msg;
        assertTrue(firstFrame.startsWith("city=No current location|temperature=|animation=0|icon=0|"));
        assertTrue(show().startsWith("city=Searching…|temperature=|"));
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void fixShowsCityRoundedTemperatureAndCodesAndSavesThem() throws Exception {
        showLondon();
        assertEquals("city=London|temperature=8°C|animation=2|icon=9|ambient=false|size=480x480", show());
        WeatherInfoForDB saved = PrefMgr.getWeatherInfoFromPreference(app);
        assertEquals("London", saved.mCityName);
        // The saved temperature keeps the server's 8.3; only the shown value is rounded.
        assertEquals("8.3", saved.mCurrentTemp);
        assertEquals("12", saved.mIconNumberFromCP);
        assertEquals(LONDON[0], PrefMgr.getLatitudeFromPreference(app), 0);
        assertEquals(LONDON[1], PrefMgr.getLongitudeFromPreference(app), 0);
    }

    @Test
    public void unreachableServerShowsUnavailableThenTheSavedWeather() throws Exception {
        // The server is stopped before the face starts, so its first fetch cannot connect.
        server.stop();
        grant();
        startFace();
        fix(LONDON);
        await("city=Weather info unavailable");
        // After the failure frame, two seconds of main-looper time bring back the saved record,
        // here still the placeholder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(show().startsWith("city=No current location|"));
    }

    @Test
    public void invalidAnswerIsNotShownNorSaved() throws Exception {
        // A one-line table in place of the full one; the face shows unavailable and the
        // placeholder stays saved.
        File table = File.createTempFile("cities", ".tsv");
        Files.write(table.toPath(), "1\tNA\tNA\t51\t0\t0\tfalse\tA\tB\tSun\t1\t1\t0\t20\t20\n".getBytes("UTF-8"));
        server.stop();
        server = serve(table.getPath());
        grant();
        startFace();
        fix(LONDON);
        await("city=Weather info unavailable");
        assertEquals("No current location", PrefMgr.getWeatherInfoFromPreference(app).mCityName);
    }

    @Test
    public void noFixFallsBackToLastLocationThenSavedCoordinatesThenLocationOff() throws Exception {
        grant();
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LONDON));
        startFace();
        // Ten seconds with no live position make the face use the last known GPS location instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await("city=London|temperature=8°C|animation=2|icon=9|");

        // With no last location either, the saved coordinates -33.9 and 151.2 are used, which the
        // table answers as Sydney at 25 °C.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        PrefMgr.saveLatitudeToPreference(app, -33.9);
        PrefMgr.saveLongitudeToPreference(app, 151.2);
        broadcast(Constants.ACTION_MANUAL_UPDATE_WEATHER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await("city=Sydney|temperature=25°C");

        // With latitude 0 saved and LOCATION_MODE 0, which is off, the face shows Location is off.
        PrefMgr.saveLatitudeToPreference(app, 0);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        broadcast(Constants.ACTION_MANUAL_UPDATE_WEATHER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(show().startsWith("city=Location is off|"));
    }

    @Test
    public void tapInsideTheUpdateRegionStartsAnUpdate() throws Exception {
        showLondon();
        // A tap at (100,100) sends nothing, while (240,350) sends exactly one
        // ACTION_MANUAL_UPDATE_WEATHER and the face shows Updating….
        engine.onTapCommand(WatchFace3DWeather.TAP_TYPE_TAP, 100, 100, 0);
        engine.onTapCommand(WatchFace3DWeather.TAP_TYPE_TAP, 240, 350, 0);
        idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(Constants.ACTION_MANUAL_UPDATE_WEATHER, sent.get(0).getAction());
        assertTrue(show().startsWith("city=Updating…|"));
    }

    @Test
    public void periodicAlarmFollowsTheIntervalAndStartsAnUpdate() throws Exception {
        showLondon();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Interval indices 0, 1 and 2 give 3, 6 and 12 hours; each manual update schedules the
        // next alarm that far ahead, with 5 s of slack for the time the broadcast takes.
        long[] hours = {3, 6, 12};
        for (int interval = 0; interval < 3; interval++) {
            PrefMgr.setUpdateInterval(app, interval);
            long now = System.currentTimeMillis();
            broadcast(Constants.ACTION_MANUAL_UPDATE_WEATHER);
            long ahead = alarms.peekNextScheduledAlarm().getTriggerAtMs() - now;
            assertEquals(hours[interval] * 3600000, ahead, 5000);
        }
        // A locale change leaves the saved London weather on screen; firing the scheduled alarm
        // then starts an update.
        broadcast(Intent.ACTION_LOCALE_CHANGED);
        assertTrue(show().startsWith("city=London|"));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertTrue(show().startsWith("city=Updating…|"));
    }

    @Test
    public void storingFahrenheitRerendersTheTemperature() throws Exception {
        showLondon();
        // Storing unit 1 converts the saved 8.3 °C on the next draw: 8.3 × 9/5 + 32 = 46.94, shown
        // as 47°F.
        PrefMgr.setTempUnit(app, 1);
        assertTrue(show().contains("|temperature=47°F|"));
    }

    @Test
    public void ambientModeAndVisibilityReachTheRendererAndGrantedPermissionFetches() throws Exception {
        startFace();
        engine.onAmbientModeChanged(true);
        assertTrue(show().contains("|ambient=true|"));
        engine.onAmbientModeChanged(false);
        // Turning ambient off and then hiding the face leaves the frame still reporting
        // ambient=true.
        engine.onVisibilityChanged(false);
        assertTrue(show().contains("|ambient=true|"));

        // Coordinates are saved and permission granted while hidden; becoming visible again
        // fetches London and reports ambient=false.
        PrefMgr.saveLatitudeToPreference(app, LONDON[0]);
        PrefMgr.saveLongitudeToPreference(app, LONDON[1]);
        grant();
        engine.onVisibilityChanged(true);
        assertTrue(await("city=London").contains("|ambient=false|"));
    }

    @Test
    public void locationModeOnAndLocaleChangeShowTheSavedWeatherAgain() throws Exception {
        showLondon();
        // Location mode 0 during an update keeps Updating… on screen; mode 3 brings back the saved
        // London weather.
        broadcast(Constants.ACTION_MANUAL_UPDATE_WEATHER);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        broadcast(LocationManager.MODE_CHANGED_ACTION);
        assertTrue(show().startsWith("city=Updating…|"));
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, 3);
        broadcast(LocationManager.MODE_CHANGED_ACTION);
        assertTrue(show().startsWith("city=London|temperature=8°C|"));

        broadcast(Constants.ACTION_MANUAL_UPDATE_WEATHER);
        broadcast(Intent.ACTION_LOCALE_CHANGED);
        assertTrue(show().startsWith("city=London|temperature=8°C|"));
    }

    @Test
    public void withoutPermissionItAsksAndTheNoPermissionBroadcastBlanksTheFace() {
        startFace();
        // Without permission the face starts PermissionActivity; the no-permission broadcast
        // blanks city and temperature and sets icon -1.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());
        broadcast(Constants.ACTION_SHOW_NO_PERMISSION_UI);
        assertTrue(show().startsWith("city=|temperature=|animation=0|icon=-1|"));

        // A periodic update afterwards starts no further activity.
        broadcast(Constants.ACTION_PERIODIC_UPDATE_WEATHER);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void domesticModelWithoutConsentAsksAndTheAgreeBroadcastUpdates() {
        // A KR SKU without stored consent starts AgreeActivity and keeps the placeholder even on a
        // periodic update; the consent broadcast then starts a search.
        ShadowSystemProperties.override("ro.boot.hardware.sku", "KR");
        grant();
        startFace();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(AgreeActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(show().startsWith("city=No current location|"));
        broadcast(Constants.ACTION_PERIODIC_UPDATE_WEATHER);
        assertTrue(show().startsWith("city=No current location|"));

        broadcast(Constants.ACTION_AGREE_LOCATION_CONSENT);
        assertTrue(show().startsWith("city=Searching…|"));
    }

    @Test
    public void destroyReleasesReceiversAndLocationUpdates() throws Exception {
        showLondon();
        broadcast(Constants.ACTION_MANUAL_UPDATE_WEATHER);
        // Counted after an update has run; onDestroy must unregister four receivers and remove
        // every location listener.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        engine.onDestroy();
        assertEquals(receivers - 4, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
