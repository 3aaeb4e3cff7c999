// Stand-in for libGDX's Circle: centre (a, b) and radius c.
package com.badlogic.gdx.math;

public class b {
    public float a, b, c;

    public boolean a(float x, float y) {
        float dx = a - x, dy = b - y;
        return dx * dx + dy * dy <= c * c;
    }
}
