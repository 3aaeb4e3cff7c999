/*
 * Static helpers for the wallpaper settings: reading a JSON list stored in preferences, probing
 * for a sensor and checking the platform version.
 */
package com.jalbeza.lw.bubble_and_rainbow.helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Tools implements Const {

    /**
     * Reads the JSON array string stored under the key from the prefs object supplied by Const,
     * defaulting to "[]". A parse error is printed and keeps any values read so far; an empty
     * result becomes the single value "Random".
     */
    public static List<String> getStoredValues(String prefsKey) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray jArray = new JSONArray(prefs.getString(prefsKey, "[]"));
            for (int i = 0; i < jArray.length(); i++) {
                list.add(jArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() == 0) {
            list.add("Random");
        }
        return list;
    }

    public static boolean isGyroscopeAvailable(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Returns true only when the device reports a default magnetic-field sensor.
        return sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
    }

    public static boolean showChooseWallpaperToast() {
        // True only below API 16 (Jelly Bean).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    }

}
