// Stand-in for libGDX's Matrix3 (column-major 3x3): identity and rotations.
package com.badlogic.gdx.math;

import java.util.Arrays;

public class h_2 {
    final float[] val = new float[9];

    public h_2() {
        a();
    }

    /** Identity. */
    public h_2 a() {
        Arrays.fill(val, 0);
        val[0] = val[4] = val[8] = 1;
        return this;
    }

    /** Sets to a rotation by degrees (counter-clockwise). */
    public h_2 e(float degrees) {
        return a().c(degrees);
    }

    /** Post-multiplies by a rotation by degrees. */
    public h_2 c(float degrees) {
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        for (int row = 0; row < 3; row++) {
            float c0 = val[row], c1 = val[3 + row];
            val[row] = c0 * cos + c1 * sin;
            val[3 + row] = c1 * cos - c0 * sin;
        }
        return this;
    }
}
