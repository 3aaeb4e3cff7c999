// Stand-in for libGDX's Vector2: x (a), y (b).
package com.badlogic.gdx.math;

public class m_2 {
    public float a, b;

    public m_2(float x, float y) {
        a = x;
        b = y;
    }

    /** Multiplies by a Matrix3 (as a point: translation applies). */
    public m_2 b(h_2 matrix) {
        float[] m = matrix.val;
        float x = a * m[0] + b * m[3] + m[6];
        float y = a * m[1] + b * m[4] + m[7];
        a = x;
        b = y;
        return this;
    }

    /** Normalises. */
    public m_2 c() {
        float length = (float) Math.sqrt(a * a + b * b);
        if (length != 0) {
            a /= length;
            b /= length;
        }
        return this;
    }

    /** Scales. */
    public m_2 d(float scalar) {
        a *= scalar;
        b *= scalar;
        return this;
    }
}
