package com.jalbeza.lw;

import com.badlogic.gdx.graphics.g2d.k_2;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start of the live wallpaper (README): the framework's part, then what the last frame drew. */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    @Test
    public void start() {
        Host.wallpaper(1080, 1920);
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (k_2.Draw draw : Host.frames(1000)) counts.merge(draw.what, 1, Integer::sum);
        System.out.println("Last frame drew (what x count): " + counts);
    }
}
