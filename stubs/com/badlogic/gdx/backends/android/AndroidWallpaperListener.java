// Stand-in for libGDX's AndroidWallpaperListener: wallpaper events for the application listener.
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener {
    void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                      int xPixelOffset, int yPixelOffset);

    void previewStateChange(boolean isPreview);

    void iconDropped(int x, int y);
}
