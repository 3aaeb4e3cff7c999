// Stand-in for libGDX's MathUtils random numbers, handed on to the real MathUtils (gdx 1.9.10).
package com.badlogic.gdx.math;

public class g {
    public static float h(float start, float end) {
        return MathUtils.random(start, end);
    }

    /** Inclusive of both ends. */
    public static int j(int start, int end) {
        return MathUtils.random(start, end);
    }

    public static boolean k() {
        return MathUtils.randomBoolean();
    }
}
