// Stand-in for libGDX's Graphics: surface size, frame delta and display density.
package i.b.a;

public class h {
    private final float density;
    private int width, height;
    private float delta;

    public h(float density) {
        this.density = density;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDelta(float seconds) {
        delta = seconds;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * In this stub this gives whatever setDelta last stored, 0 before, unlike libGDX, which
     * measures it between frames.
     */
    public float getDeltaTime() {
        return delta;
    }

    public float getDensity() {
        return density;
    }
}
