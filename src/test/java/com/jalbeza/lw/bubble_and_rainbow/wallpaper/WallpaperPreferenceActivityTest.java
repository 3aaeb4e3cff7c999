package com.jalbeza.lw.bubble_and_rainbow.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jalbeza.lw.Host;
import com.jalbeza.lw.bubble_and_rainbow.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {
    /** Dialog helpers shared with the preference tests: the user's taps on the settings screen. */
    public static WallpaperPreferenceActivity settings() {
        WallpaperPreferenceActivity screen = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        idle();
        return screen;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(WallpaperPreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) == screen.findPreference(key)) list.performItemClick(null, i, i);
        idle();
    }

    public static AlertDialog open(WallpaperPreferenceActivity screen, String key) {
        click(screen, key);
        return (AlertDialog) ((DialogPreference) screen.findPreference(key)).getDialog();
    }

    public static View row(AlertDialog dialog, int position) {
        ListView rows = dialog.getListView();
        rows.setSelection(position);
        idle();
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    public static void tick(AlertDialog dialog, int position) {
        row(dialog, position).findViewById(R.id.box).performClick();
    }

    public static String ticks(AlertDialog dialog) {
        String ticks = "";
        for (int i = 0; i < dialog.getListView().getCount(); i++)
            ticks += ((CheckBox) row(dialog, i).findViewById(R.id.box)).isChecked() ? "x" : "-";
        return ticks;
    }

    public static void close(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<?> scrollModes(WallpaperPreferenceActivity screen) {
        return Arrays.asList(((ListPreference) screen.findPreference("prefs_scrolling")).getEntries());
    }

    private static boolean enabled(WallpaperPreferenceActivity screen, String effect) {
        boolean quantity = screen.findPreference(effect + "_quantity").isEnabled();
        assertEquals(quantity, screen.findPreference(effect + "_size").isEnabled());
        assertEquals(quantity, screen.findPreference(effect + "_speed").isEnabled());
        return quantity;
    }

    @Test
    public void screenShowsEverySettingWithSummaryHidesBannerAndBackCloses() {
        WallpaperPreferenceActivity screen = settings();
        List<String> expected = new ArrayList<String>(Arrays.asList("prefs_background", "prefs_scrolling", "prefs_water"));
        for (String effect : new String[] {"rain", "particle", "leaves", "butterflies", "petals", "bubbles"})
            for (String part : new String[] {"", effect.equals("rain") ? "_density" : "_quantity", "_size", "_speed"})
                expected.add("prefs_" + effect + part);
        List<String> shown = new ArrayList<String>();
        ListView list = screen.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Preference setting = (Preference) list.getItemAtPosition(i);
            if (setting instanceof PreferenceCategory) continue;
            shown.add(setting.getKey());
            if (!(setting instanceof ListPreference)) continue;
            ListPreference choice = (ListPreference) setting;
            String summary = choice.getSummary().toString().trim();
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
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        assertEquals(Arrays.asList("on touch", "gyroscope"), scrollModes(settings()));
    }

    @Test
    public void waterAndRainSwitchEachOtherOff() {
        WallpaperPreferenceActivity screen = settings();
        SwitchPreference water = (SwitchPreference) screen.findPreference("prefs_water");
        SwitchPreference rain = (SwitchPreference) screen.findPreference("prefs_rain");
        click(screen, "prefs_water");
        assertTrue(water.isChecked() && Host.prefs().getBoolean("prefs_water", false));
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
        assertFalse(enabled(screen, "prefs_leaves"));
        assertTrue(enabled(screen, "prefs_butterflies"));
        assertTrue(enabled(screen, "prefs_particle"));
        AlertDialog butterflies = open(screen, "prefs_butterflies");
        tick(butterflies, 0);
        close(butterflies);
        assertFalse(enabled(screen, "prefs_butterflies"));
        AlertDialog leaves = open(screen, "prefs_leaves");
        tick(leaves, 1);
        close(leaves);
        assertTrue(enabled(screen, "prefs_leaves"));
        screen = settings();
        assertTrue(enabled(screen, "prefs_leaves"));
        assertFalse(enabled(screen, "prefs_butterflies"));
    }
}
