/*
 * Runs the wallpaper as a libGDX live wallpaper service. When the service creates its application,
 * it turns on accelerometer and compass input and starts a WallpaperListener: an OpenGLWallpaper
 * that also receives the wallpaper callbacks. Only offset changes do anything. They go to the
 * superclass's onOffsetChange; preview changes and icon drops are ignored.
 */
package com.jalbeza.lw.bubble_and_rainbow.wallpaper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.jalbeza.lw.bubble_and_rainbow.Const;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

public class VideoWallpaperService extends AndroidLiveWallpaperService implements Const {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = true;
        config.useCompass = true;
        initialize(new WallpaperListener(), config);
    }

    public static class WallpaperListener extends OpenGLWallpaper implements AndroidWallpaperListener {

        @Override
        public void previewStateChange(boolean isPreview) {

        }

        @Override
        public void offsetChange(float x, float y, float xPixels, float yPixels, int xPixelOffset, int yPixelOffset) {
            // Every argument is passed through unchanged, so the renderer gets exactly the offsets
            // that the home screen reports.
            super.onOffsetChange(x, y, xPixels, yPixels, xPixelOffset, yPixelOffset);
        }

        @Override
        public void iconDropped(int x, int y) {

        }
    }

}
