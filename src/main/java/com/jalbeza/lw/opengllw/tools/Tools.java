package com.jalbeza.lw.opengllw.tools;

import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tools {

    /** Width to height ratio of the art under wallpapers/ (portrait) and wallpapers_land/. */
    private static final float PortraitArtRatio = 3 / 4f;
    private static final float LandscapeArtRatio = 2 / 1f;

    /**
     * How many screen widths the background spans: the art's width to height ratio over the
     * screen's, at least 1. Runs while Const loads, so it reads the screen size from Gdx.
     */
    public static float getScreenTextureRatioOffset() {
        float width = i.b.a.g.b.getWidth();
        float height = i.b.a.g.b.getHeight();
        float artRatio = height > width ? PortraitArtRatio : LandscapeArtRatio;
        return Math.max(1, artRatio / (width / height));
    }

    /**
     * The space separated values stored under prefsKey, or "Random" when nothing is stored.
     */
    public static List<String> getTypesStoredValues(String prefsKey) {
        String stored = Const.prefs.getString(prefsKey, "").trim();
        if (stored.length() == 0) {
            stored = "Random";
        }
        return new ArrayList<String>(Arrays.asList(stored.split("\\s+")));
    }

    public static int getRandomNegativePositive() {
        return MathUtils.randomBoolean() ? 1 : -1;
    }

    /** Screen pixels in one centimetre along x; density 1 is 160 pixels an inch. */
    public static float oneCMX() {
        return i.b.a.g.b.getDensity() * 160 / 2.54f;
    }

    public static float Rnd(float min, float max) {
        return MathUtils.random(min, max);
    }
}
