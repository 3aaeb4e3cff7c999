package com.jalbeza.lw.bubble_and_rainbow.wallpaper;

import com.jalbeza.lw.bubble_and_rainbow.Const;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

import i.b.a.q.a.a0;
import i.b.a.q.a.c;
import i.b.a.q.a.r;

/**
 * Live wallpaper service. The listener and the config are passed to initialize once, after
 * super.onCreateApplication has run.
 */
public class VideoWallpaperService extends r implements Const {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        c config = new c();
        config.h = true;
        config.j = true;
        initialize(new WallpaperListener(), config);
    }

    public static class WallpaperListener extends OpenGLWallpaper implements a0 {

        @Override
        public void previewStateChange(boolean isPreview) {

        }

        @Override
        public void offsetChange(float x, float y, float xPixels, float yPixels, int xPixelOffset, int yPixelOffset) {
            // Scroll offsets go on to OpenGLWallpaper. Preview changes and icon drops are ignored.
            super.onOffsetChange(x, y, xPixels, yPixels, xPixelOffset, yPixelOffset);
        }

        @Override
        public void iconDropped(int x, int y) {

        }
    }

}
