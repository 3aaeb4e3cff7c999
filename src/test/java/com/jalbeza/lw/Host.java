package com.jalbeza.lw;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.lw.bubble_and_rainbow.wallpaper.VideoWallpaperService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared set-up: the device the app needs and the wallpaper run as the wallpaper framework runs it. */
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

    /** Starts the service, gives its engine a surface and makes it visible. */
    public static WallpaperService.Engine wallpaper(int width, int height) {
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Lets the frames of the given time run and gives what the last one drew. */
    public static List<k_2.Draw> frames(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return new ArrayList<k_2.Draw>(k_2.frame);
    }

    public static List<k_2.Draw> drawn(List<k_2.Draw> frame, String what) {
        List<k_2.Draw> found = new ArrayList<k_2.Draw>();
        for (k_2.Draw draw : frame) if (draw.what.contains(what)) found.add(draw);
        return found;
    }

    public static void touch(WallpaperService.Engine engine, int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
