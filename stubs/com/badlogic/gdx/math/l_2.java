// Stand-in for libGDX's Rectangle: set and contains.
package com.badlogic.gdx.math;

public class l_2 {
    private float x, y, width, height;

    public l_2 b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public boolean a(float x, float y) {
        return this.x <= x && this.x + width >= x && this.y <= y && this.y + height >= y;
    }
}
