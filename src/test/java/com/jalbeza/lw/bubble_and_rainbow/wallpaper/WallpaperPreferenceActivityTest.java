/*
 * Checks the settings screen as a whole. It lists every key in order with a summary that matches
 * its value, keeps the banner hidden and closes on back. It offers gyroscope scrolling only when a
 * magnetic field sensor exists. The water and rain switches turn each other off. Each effect's
 * quantity, size and speed settings are enabled only while that effect is not None. Host.settings
 * builds every screen on the same preferences file, so a later screen reads what an earlier one
 * stored.
 */
package com.jalbeza.lw.bubble_and_rainbow.wallpaper;

import static com.jalbeza.lw.Host.click;
import static com.jalbeza.lw.Host.close;
import static com.jalbeza.lw.Host.open;
import static com.jalbeza.lw.Host.settings;
import static com.jalbeza.lw.Host.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.ListView;

import com.jalbeza.lw.Host;
import com.jalbeza.lw.bubble_and_rainbow.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {
    /**
     * Returns the labels of the scrolling list, which a fresh screen fills according to the
     * device's sensors.
     */
    private static List<?> scrollModes(WallpaperPreferenceActivity screen) {
        return Arrays.asList(((ListPreference) screen.findPreference("prefs_scrolling")).getEntries());
    }

    /**
     * The effect's three sub-settings must share one enabled state, which is returned; effect is
     * the full key, e.g. "prefs_leaves".
     */
    private static boolean enabled(WallpaperPreferenceActivity screen, String effect) {
        boolean quantity = screen.findPreference(effect + "_quantity").isEnabled();
        assertEquals(quantity, screen.findPreference(effect + "_size").isEnabled());
        assertEquals(quantity, screen.findPreference(effect + "_speed").isEnabled());
        return quantity;
    }

    @Test
    public void screenShowsEverySettingWithSummaryHidesBannerAndBackCloses() {
        WallpaperPreferenceActivity screen = settings();
        // The order expected is the three general settings, then for each effect its type list,
        // its amount (rain uses _density, the others _quantity), its size and its speed.
        List<String> expected = new ArrayList<String>(Arrays.asList("prefs_background", "prefs_scrolling", "prefs_water"));
        for (String effect : new String[] {"rain", "particle", "leaves", "butterflies", "petals", "bubbles"})
            for (String part : new String[] {"", effect.equals("rain") ? "_density" : "_quantity", "_size", "_speed"})
                expected.add("prefs_" + effect + part);
        List<String> shown = new ArrayList<String>();
        ListView list = screen.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Preference setting = (Preference) list.getItemAtPosition(i);
            // Category headers are skipped, so only real settings enter the key list.
            if (setting instanceof PreferenceCategory) continue;
            shown.add(setting.getKey());
            // Only list settings have their summaries checked; the switches are skipped.
            if (!(setting instanceof ListPreference)) continue;
            ListPreference choice = (ListPreference) setting;
            String summary = choice.getSummary().toString().trim();
            // The summary must equal either the stored value, trimmed, or the label of the chosen
            // entry.
            assertTrue(summary, summary.equals(choice.getValue().trim()) || summary.equals(choice.getEntry()));
        }
        assertEquals(expected, shown);
        assertEquals("Background 1", screen.findPreference("prefs_background").getSummary());
        assertEquals(Arrays.asList("on touch"), scrollModes(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.bannerContainer).getVisibility());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gyroscopeScrollingOfferedOnlyWithCompass() {
        assertEquals(Arrays.asList("on touch"), scrollModes(settings()));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adding a magnetic field sensor, not a gyroscope, to the shadow SensorManager makes the
        // next fresh screen offer "gyroscope".
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        assertEquals(Arrays.asList("on touch", "gyroscope"), scrollModes(settings()));
    }

    @Test
    public void waterAndRainSwitchEachOtherOff() {
        WallpaperPreferenceActivity screen = settings();
        SwitchPreference water = (SwitchPreference) screen.findPreference("prefs_water");
        SwitchPreference rain = (SwitchPreference) screen.findPreference("prefs_rain");
        // click goes through the list's item click, as a tap does, so the switch both checks and
        // stores.
        click(screen, "prefs_water");
        assertTrue(water.isChecked() && Host.prefs().getBoolean("prefs_water", false));
        // Turning rain on must clear water both on screen and in storage; the default true passed
        // to getBoolean means water must be stored as false, not merely absent.
        click(screen, "prefs_rain");
        assertTrue(rain.isChecked() && Host.prefs().getBoolean("prefs_rain", false));
        assertFalse(water.isChecked() || Host.prefs().getBoolean("prefs_water", true));
        click(screen, "prefs_water");
        assertTrue(water.isChecked());
        assertFalse(rain.isChecked() || Host.prefs().getBoolean("prefs_rain", true));
    }

    @Test
    public void effectSettingsDisabledWhileEffectIsNone() {
        WallpaperPreferenceActivity screen = settings();
        // With fresh preferences leaves start at None, while butterflies and particle start at a
        // type.
        assertFalse(enabled(screen, "prefs_leaves"));
        assertTrue(enabled(screen, "prefs_butterflies"));
        assertTrue(enabled(screen, "prefs_particle"));
        AlertDialog butterflies = open(screen, "prefs_butterflies");
        // Row 0 is None, so butterflies' sub-settings become disabled.
        tick(butterflies, 0);
        close(butterflies);
        assertFalse(enabled(screen, "prefs_butterflies"));
        AlertDialog leaves = open(screen, "prefs_leaves");
        // Row 1 is the first leaf type, which enables leaves' sub-settings.
        tick(leaves, 1);
        close(leaves);
        assertTrue(enabled(screen, "prefs_leaves"));
        // A new screen reads the stored choices, so both enabled states carry over.
        screen = settings();
        assertTrue(enabled(screen, "prefs_leaves"));
        assertFalse(enabled(screen, "prefs_butterflies"));
    }
}
