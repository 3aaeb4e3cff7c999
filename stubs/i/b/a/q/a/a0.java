// Stand-in for libGDX's AndroidWallpaperListener: wallpaper events for the application listener.
package i.b.a.q.a;

public interface a0 {
    void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                      int xPixelOffset, int yPixelOffset);

    void previewStateChange(boolean isPreview);

    void iconDropped(int x, int y);
}
