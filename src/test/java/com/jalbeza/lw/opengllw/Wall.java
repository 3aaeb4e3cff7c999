package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.Host.drawn;
import static com.jalbeza.lw.Host.frames;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService.Engine;

import com.badlogic.gdx.graphics.g2d.k_2.Draw;
import com.jalbeza.lw.Host;

import java.util.List;

/** The wallpaper on a 1080x1920 surface as a user who opened the settings screen has it. */
final class Wall {
    /** Stores the screen's defaults, then the given key, value pairs, and starts the wallpaper. */
    static Engine start(Object... settings) {
        SharedPreferences.Editor edit = Host.prefs().edit().putString("prefs_rain_density", "medium");
        for (String e : new String[]{"particle", "leaves", "petals", "bubbles", "balloons", "butterflies", "rain"})
            edit.putString("prefs_" + e + "_quantity", "medium").putString("prefs_" + e + "_size", "medium")
                    .putString("prefs_" + e + "_speed", "normal");
        for (int i = 0; i < settings.length; i += 2)
            if (settings[i + 1] instanceof Boolean) edit.putBoolean((String) settings[i], (Boolean) settings[i + 1]);
            else edit.putString((String) settings[i], (String) settings[i + 1]);
        edit.commit();
        return Host.wallpaper(1080, 1920);
    }

    /** Touches the point (x, y) of the sprites' 720x1280 camera (y up). */
    static void touch(Engine engine, int action, float x, float y) {
        Host.touch(engine, action, x * 1.5f, (1280 - y) * 1.5f);
    }

    static float cx(Draw d) {
        return d.x + d.w / 2;
    }

    static float cy(Draw d) {
        return d.y + d.h / 2;
    }

    static float distance(Draw d, float x, float y) {
        return (float) Math.hypot(cx(d) - x, cy(d) - y);
    }

    /** The index of the first draw lying well inside the screen, or -1. */
    static int inView(List<Draw> draws) {
        for (int i = 0; i < draws.size(); i++) {
            Draw d = draws.get(i);
            if (d.x > 50 && d.x + d.w < 670 && d.y > 100 && d.y + d.h < 900) return i;
        }
        return -1;
    }

    /** Runs frames until a draw of `what` lies well inside the screen; gives those draws. */
    static List<Draw> untilInView(String what) {
        for (int i = 0; i < 100; i++) {
            List<Draw> draws = drawn(frames(100), what);
            if (inView(draws) >= 0) return draws;
        }
        throw new AssertionError("no " + what + " came into view");
    }
}
