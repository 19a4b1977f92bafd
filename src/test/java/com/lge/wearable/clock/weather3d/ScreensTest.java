/*
 * Drives the settings, consent and permission activities through Robolectric on a round 240dp
 * watch screen, checking their lists, stored preferences, results and broadcasts. The list helper
 * idles the main looper first so the WearableListView has laid out its rows before getChildAt is
 * read. ConfigActivity opens ConfigDetailActivity for a result with the tapped row in the "PAGE"
 * extra; the detail screen stores the tapped position through PrefMgr and finishes with RESULT_OK,
 * and the first test hands that result back so ConfigActivity shows the new value.
 */
package com.lge.wearable.clock.weather3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

/** The permission, consent and settings screens, as the host starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h240dp-round-watch-notnight-xhdpi")
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of one TextView inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idling first runs the pending layout pass; without it the list may have no child rows yet.
     */
    private static WearableListView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (WearableListView) activity.findViewById(R.id.list);
    }

    /**
     * The shadow application records each sendBroadcast in order, so tests read the latest or
     * count new ones.
     */
    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void configRowsShowSettingsAndDetailStoresTheTappedChoice() {
        // Interval index 2 is stored first so the first row must show "Every 12 hours".
        PrefMgr.setUpdateInterval(app, 2);
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        WearableListView rows = list(config);
        assertEquals("Update interval", text(rows.getChildAt(0), R.id.label));
        assertEquals("Every 12 hours", text(rows.getChildAt(0), R.id.label_value));
        // With no unit stored and no US SKU, the unit row shows °C.
        assertEquals("°C", text(rows.getChildAt(1), R.id.label_value));

        // Tapping the unit row starts the detail page for a result, with PAGE 1 selecting the
        // temperature units.
        rows.getChildAt(1).performClick();
        Intent page = shadowOf(config).getNextStartedActivityForResult().intent;
        assertEquals(ConfigDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("PAGE", -1));

        ConfigDetailActivity detail = Robolectric.buildActivity(ConfigDetailActivity.class, page).setup().get();
        WearableListView choices = list(detail);
        // Two unit choices; position 1 is °F, so tapping it stores unit index 1 and finishes with
        // RESULT_OK.
        assertEquals(2, choices.getChildCount());
        assertEquals("°F", text(choices.getChildAt(1), R.id.label));
        choices.getChildAt(1).performClick();
        assertEquals(1, PrefMgr.getTempUnit(app, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // Delivering RESULT_OK back to ConfigActivity makes it re-read the stored unit, so the row
        // now shows °F.
        shadowOf(config).receiveResult(page, Activity.RESULT_OK, null);
        assertEquals("°F", text(list(config).getChildAt(1), R.id.label_value));
    }

    @Test
    public void intervalPageStoresTheIntervalIndex() {
        // A page-0 intent built by hand; position 1 is "Every 6 hours", and tapping it stores
        // interval index 1.
        Intent page = new Intent(app, ConfigDetailActivity.class).putExtra("PAGE", 0);
        ConfigDetailActivity detail = Robolectric.buildActivity(ConfigDetailActivity.class, page).setup().get();
        WearableListView choices = list(detail);
        assertEquals("Every 6 hours", text(choices.getChildAt(1), R.id.label));
        choices.getChildAt(1).performClick();
        assertEquals(1, PrefMgr.getUpdateInterval(app, 0));
    }

    @Test
    public void usModelDefaultsToFahrenheitAndRowsFadeAwayFromCentre() {
        // With a US SKU and nothing stored, the unit row already shows °F.
        ShadowSystemProperties.override("ro.boot.hardware.sku", "US");
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        WearableListView rows = list(config);
        assertEquals("°F", text(rows.getChildAt(1), R.id.label_value));
        // Only the row at the list centre keeps the bright label colour and the other is dimmed;
        // which of the first two rows is centred depends on layout, so either order is accepted.
        int bright = app.getColor(R.color.config_item_label_color);
        int dimmed = app.getColor(R.color.config_item_label_color_dimmed);
        int first = ((TextView) rows.getChildAt(0).findViewById(R.id.label)).getCurrentTextColor();
        int second = ((TextView) rows.getChildAt(1).findViewById(R.id.label)).getCurrentTextColor();
        assertTrue(first == bright && second == dimmed || first == dimmed && second == bright);

        View header = config.findViewById(R.id.header);
        // The header follows the list scroll upward: scroll 40 moves it to -40, and a negative
        // scroll leaves it at 0 rather than pushing it down.
        config.onAbsoluteScrollChange(40);
        assertEquals(-40f, header.getTranslationY(), 0f);
        config.onAbsoluteScrollChange(-10);
        assertEquals(0f, header.getTranslationY(), 0f);
    }

    @Test
    public void agreeYesStoresConsentAndBroadcastsIt() {
        // Yes stores consent, sends ACTION_AGREE_LOCATION_CONSENT and closes the screen.
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.btnYes).performClick();
        assertTrue(PrefMgr.isCurrentLocationAgreed(app));
        assertEquals(Constants.ACTION_AGREE_LOCATION_CONSENT, broadcasts().get(0).getAction());
        assertTrue(agree.isFinishing());
    }

    @Test
    @Config(qualifiers = "w240dp-h240dp-notround-watch-notnight-xhdpi")
    public void agreeNoOnARectScreenStoresTheRefusalSilently() {
        // Consent is stored first so the test shows No clears it; on this rectangular screen no
        // broadcast follows.
        PrefMgr.setCurrentLocationAgree(app, true);
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.btnNo).performClick();
        assertFalse(PrefMgr.isCurrentLocationAgreed(app));
        assertTrue(broadcasts().isEmpty());
        assertTrue(agree.isFinishing());
    }

    @Test
    public void permissionScreenReportsEachAnswerAndFinishes() {
        // Granted, denied and an empty result array, which Android delivers when the request is
        // interrupted; each maps to its expected follow-up broadcast, or to none for the empty
        // one.
        int[][] answers = {{PackageManager.PERMISSION_GRANTED}, {PackageManager.PERMISSION_DENIED}, {}};
        String[] expected = {Constants.ACTION_MANUAL_UPDATE_WEATHER, Constants.ACTION_SHOW_NO_PERMISSION_UI, null};
        for (int i = 0; i < answers.length; i++) {
            // Starting the screen already broadcasts ACTION_SHOW_NO_PERMISSION_UI with an askAgain
            // extra and requests fine location, before any answer arrives.
            PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
            Intent noPermission = broadcasts().get(broadcasts().size() - 1);
            assertEquals(Constants.ACTION_SHOW_NO_PERMISSION_UI, noPermission.getAction());
            assertTrue(noPermission.hasExtra("askAgain"));
            String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

            // Counting before the answer isolates the broadcasts the answer itself sends.
            int before = broadcasts().size();
            screen.onRequestPermissionsResult(1, asked, answers[i]);
            assertEquals(expected[i] == null ? before : before + 1, broadcasts().size());
            if (expected[i] != null) {
                assertEquals(expected[i], broadcasts().get(before).getAction());
            }
            assertTrue(screen.isFinishing());
        }
    }
}
