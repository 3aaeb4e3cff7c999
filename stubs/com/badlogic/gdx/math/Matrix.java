// Stand-in for libGDX's Matrix4 (column-major 4x4), not named Matrix4 because the gdx jar holds
// that name: identity, orthographic projection, camera view and multiplication.
package com.badlogic.gdx.math;

import java.util.Arrays;

public class Matrix {
    public final float[] val = new float[16];

    public Matrix() {
        idt();
    }

    public Matrix idt() {
        Arrays.fill(val, 0);
        val[0] = val[5] = val[10] = val[15] = 1;
        return this;
    }

    public Matrix setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[0] = 2 / (right - left);
        val[5] = 2 / (top - bottom);
        val[10] = -2 / (far - near);
        val[12] = -(right + left) / (right - left);
        val[13] = -(top + bottom) / (top - bottom);
        val[14] = -(far + near) / (far - near);
        return this;
    }

    /** View of a camera at (x, y, z) looking down -z with y up, or down +z with y down. */
    public Matrix setToView(float x, float y, float z, boolean yDown) {
        idt();
        float s = yDown ? -1 : 1;
        val[5] = val[10] = s;
        val[12] = -x;
        val[13] = -y * s;
        val[14] = -z * s;
        return this;
    }

    /** this = this x m. */
    public Matrix mul(Matrix m) {
        float[] product = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++)
                for (int k = 0; k < 4; k++) product[col * 4 + row] += val[k * 4 + row] * m.val[col * 4 + k];
        System.arraycopy(product, 0, val, 0, 16);
        return this;
    }
}
