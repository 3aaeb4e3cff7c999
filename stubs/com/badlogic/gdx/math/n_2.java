// Stand-in for libGDX's Vector3: x (a), y (b), z (c).
package com.badlogic.gdx.math;

public class n_2 {
    public float a, b, c;

    public n_2() {
    }

    public n_2(float x, float y, float z) {
        q(x, y, z);
    }

    public n_2 q(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
        return this;
    }
}
