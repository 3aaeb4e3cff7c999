package com.jalbeza.lw;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.preference.DialogPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.k_2.Draw;
import com.jalbeza.lw.bubble_and_rainbow.R;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.VideoWallpaperService;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.WallpaperPreferenceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared set-up: the device the app needs, the user's taps on the settings screen and the wallpaper run as the wallpaper framework runs it. */
public final class Host {

    /** The app starts only on a device that reports OpenGL ES 2.0. */
    public static void openGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper-prefs", Context.MODE_MULTI_PROCESS);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static WallpaperPreferenceActivity settings() {
        WallpaperPreferenceActivity screen = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        idle();
        return screen;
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

    /** Starts the service, gives its engine a surface and makes it visible. */
    public static WallpaperService.Engine wallpaper(int width, int height) {
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Stores the screen's defaults, then the given key, value pairs, and starts the wallpaper on 1080x1920. */
    public static WallpaperService.Engine start(Object... settings) {
        SharedPreferences.Editor edit = prefs().edit().putString("prefs_rain_density", "medium");
        for (String e : new String[]{"particle", "leaves", "petals", "bubbles", "balloons", "butterflies", "rain"})
            edit.putString("prefs_" + e + "_quantity", "medium").putString("prefs_" + e + "_size", "medium")
                    .putString("prefs_" + e + "_speed", "normal");
        for (int i = 0; i < settings.length; i += 2)
            if (settings[i + 1] instanceof Boolean) edit.putBoolean((String) settings[i], (Boolean) settings[i + 1]);
            else edit.putString((String) settings[i], (String) settings[i + 1]);
        edit.commit();
        return wallpaper(1080, 1920);
    }

    /** Lets the frames of the given time run and gives what the last one drew. */
    public static List<Draw> frames(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return new ArrayList<Draw>(k_2.frame);
    }

    public static List<Draw> drawn(List<Draw> frame, String what) {
        List<Draw> found = new ArrayList<Draw>();
        for (Draw draw : frame) if (draw.what.contains(what)) found.add(draw);
        return found;
    }

    /** Touches the screen at (x, y) in pixels, y down. */
    public static void touch(WallpaperService.Engine engine, int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Touches the point (x, y) of the sprites' 720x1280 camera (y up) on the 1080x1920 surface. */
    public static void touchAt(WallpaperService.Engine engine, int action, float x, float y) {
        touch(engine, action, x * 1.5f, (1280 - y) * 1.5f);
    }

    public static float cx(Draw d) {
        return d.x + d.w / 2;
    }

    public static float cy(Draw d) {
        return d.y + d.h / 2;
    }

    public static float distance(Draw d, float x, float y) {
        return (float) Math.hypot(cx(d) - x, cy(d) - y);
    }

    /** The index of the first draw lying well inside the screen, or -1. */
    public static int inView(List<Draw> draws) {
        for (int i = 0; i < draws.size(); i++) {
            Draw d = draws.get(i);
            if (d.x > 50 && d.x + d.w < 670 && d.y > 100 && d.y + d.h < 900) return i;
        }
        return -1;
    }

    /** Runs frames until a draw of `what` lies well inside the screen; gives those draws. */
    public static List<Draw> untilInView(String what) {
        for (int i = 0; i < 100; i++) {
            List<Draw> draws = drawn(frames(100), what);
            if (inView(draws) >= 0) return draws;
        }
        throw new AssertionError("no " + what + " came into view");
    }
}
