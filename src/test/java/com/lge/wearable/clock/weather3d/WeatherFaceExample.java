/*
 * Two Robolectric tests that drive the weather watch face service and its configuration activity
 * by hand, printing what they produce instead of asserting on it. face starts a local
 * WeatherServer and routes the JVM's http traffic to it through the proxy properties. It then
 * takes the engine through create, surface and visibility callbacks, feeds it a simulated GPS fix,
 * and draws frames, reading the renderer's last log line until the text settles. Its finally block
 * stops the server and clears both properties so they do not outlast the test. settings builds the
 * activity and prints each laid-out row's label and value.
 */
package com.lge.wearable.clock.weather3d;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.lge.watchface3d.WatchFaceRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import weatherserver.WeatherServer;

/**
 * The start (see README): Robolectric hosts the face as a watch would, with the weather-server
 * stand-in in place of the real server. Left out of the default test run.
 *   face:     -Dlat=.. -Dlon=.. the face's weather for a fix there, as its renderer draws it
 *   settings: the settings screen's rows with their values
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h240dp-round-watch-notnight-xhdpi")
public class WeatherFaceExample {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void face() throws Exception {
        WeatherServer server = new WeatherServer("stubs/server/weatherserver/cities.tsv");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
        try {
            // Granted before the engine exists, because a location request made without the
            // permission fails and the face would get no fix.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            WatchFace3DWeather.Engine engine = Robolectric.setupService(WatchFace3DWeather.class).onCreateEngine();
            engine.onCreate(null);
            engine.onGlSurfaceCreated(480, 480);
            engine.onVisibilityChanged(true);
            // Runs work posted to the main thread by the callbacks above, such as the client's
            // onConnected, so location updates are registered before the fix below is simulated.
            shadowOf(Looper.getMainLooper()).idle();

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Without -Dlat and -Dlon these defaults are used.
            fix.setLatitude(Double.parseDouble(System.getProperty("lat", "37.5665")));
            fix.setLongitude(Double.parseDouble(System.getProperty("lon", "126.978")));
            fix.setTime(System.currentTimeMillis());
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).simulateLocation(fix);

            // Draws until the face shows more than "Searching…" or "Updating…", printing each
            // new frame that the renderer logs.
            String shown = "";
            // At most 1500 passes with a 10 ms sleep each, so about 15 s plus drawing time. The
            // loop stops once the logged text is non-empty and has no "…". The first pass always
            // runs because shown starts empty.
            for (int i = 0; i < 1500 && (shown.isEmpty() || shown.contains("…")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                engine.onDraw();
                // Each onDraw is expected to log at least one line under the renderer's tag, since
                // the last entry is read without a size check.
                List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag(WatchFaceRenderer.TAG);
                if (!lines.get(lines.size() - 1).msg.equals(shown)) {
                    shown = lines.get(lines.size() - 1).msg;
                    System.out.println(shown);
                }
                // Gives the server thread and the face's background requests real time to progress
                // between frames.
                Thread.sleep(10);
            }
        } finally {
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void settings() {
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // list is attached and can lay out its rows.
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WearableListView rows = (WearableListView) config.findViewById(R.id.list);
        // getChildCount counts only rows the list has laid out, so adapter items that do not fit
        // on the 240dp screen are not printed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.label)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.label_value)).getText());
        }
    }
}
