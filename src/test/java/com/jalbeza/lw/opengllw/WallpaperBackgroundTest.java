/*
 * Checks the background layer through recorded draws. Preferences passed to Host.start choose the
 * image and which effects appear. A drag or a device tilt scrolls the grid, and the scroll stops
 * at both edges. A landscape surface swaps in the landscape image. Further tests cover water
 * ripples, falling rain, a setting change taking effect on resume, and auto-scroll drift. The
 * helpers pick out the grid draw, replay drags, send fake sensor readings, split raindrops from
 * their trails, and measure the drift per frame.
 */
package com.jalbeza.lw.opengllw;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.jalbeza.lw.Host.drawn;
import static com.jalbeza.lw.Host.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService.Engine;

import com.badlogic.gdx.graphics.g2d.k_2.Draw;
import com.jalbeza.lw.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBackgroundTest {
    /**
     * Takes the first draw found under "wallpapers" in the frame, which these tests treat as the
     * scrolling grid.
     */
    private static Draw grid(List<Draw> frame) {
        return drawn(frame, "wallpapers").get(0);
    }

    /**
     * The y of 960 is the middle of a 1920-pixel-high surface. The move event is repeated `moves`
     * times at the same x; the tests pass 100 or 200 so the scroll reaches its limit.
     */
    private static void drag(Engine e, float fromX, float toX, int moves) {
        Host.touch(e, ACTION_DOWN, fromX, 960);
        for (int i = 0; i < moves; i++) Host.touch(e, ACTION_MOVE, toX, 960);
        Host.touch(e, ACTION_UP, toX, 960);
    }

    @Test
    public void startBuildsOnlyTheChosenEffectsOverTheChosenBackground() {
        // Multi-choice values are paths, each followed by a space, as in the two-type leaves list
        // in the effects test.
        Host.start("prefs_background", "wallpapers/wallpaper02.jpg", "prefs_leaves", "leaves/type2.pack ",
                "prefs_particle", true, "prefs_butterflies", "None");
        List<Draw> frame = frames(500);
        assertEquals(1, drawn(frame, "wallpapers/wallpaper02.jpg").size());
        assertEquals(20, drawn(frame, "leaves/type2.pack#leaf").size());
        assertFalse(drawn(frame, "effects/particle.png").isEmpty());
        // Every effect left off, and the default image, must be absent from the frame.
        for (String off : new String[]{"butterflies/", "petals/", "bubbles/", "balloons/", "raindrops/", "wallpaper01"})
            assertTrue(off, drawn(frame, off).isEmpty());
    }

    @Test
    public void dragScrollsTheGridWithinItsLimitsAndTurningBringsTheLandscapeBackground() {
        Engine e = Host.start();
        Draw start = grid(frames(100));
        // 1080 / 40 is 27 before the multiply. The cast to short truncates the expected right-edge
        // limit to a whole number, which is why the check below allows a slack of about 1.
        float view = (short) (1080 / 40f * Const.OFFSET);
        drag(e, 540, 300, 100);
        Draw left = grid(frames(20));
        assertTrue(left.x < start.x);
        // After a long drag to the left, the grid's right edge must stop at the view limit rather
        // than pass it.
        assertTrue(left.x + left.w > view - 1 && left.x + left.w <= view + 1.5f);
        drag(e, 540, 800, 100);
        Draw right = grid(frames(20));
        // A long drag back to the right must stop with the left edge within half a unit of 0.
        assertTrue(right.x >= -0.5f && right.x < 0);
        assertEquals(start.w, right.w, 0);
        assertEquals(start.y, right.y, 0);
        // A 1920 by 1080 surface is landscape. The background must switch to the wallpapers_land
        // image, still as a single draw.
        e.onSurfaceChanged(null, 0, 1920, 1080);
        List<Draw> frame = frames(100);
        assertEquals(1, drawn(frame, "wallpapers").size());
        assertEquals(1, drawn(frame, "wallpapers_land/wallpaper01.jpg").size());
    }

    @Test
    public void rainBackgroundDragsWithinItsLimitsAndTurnsLandscape() {
        Engine e = Host.start("prefs_rain", true);
        drag(e, 540, 300, 200);
        Draw left = drawn(frames(20), "framebuffer").get(0);
        // The rain copy scrolls in pixels, so its right edge must stop within 10 pixels past the
        // 1080-pixel width.
        assertTrue(left.x + left.w > 1080 && left.x + left.w <= 1090);
        drag(e, 540, 800, 200);
        Draw right = drawn(frames(20), "framebuffer").get(0);
        assertTrue(right.x >= -10 && right.x < 0);
        e.onSurfaceChanged(null, 0, 1920, 1080);
        assertEquals(1, drawn(frames(100), "framebuffer+wallpapers_land/wallpaper01.jpg").size());
    }

    @Test
    public void tiltBeyondFiveDegreesScrollsTheGrid() {
        // Robolectric's sensor manager lists only the sensors added to it. Gyroscope scrolling in
        // this test is fed by an accelerometer and a magnetic-field sensor.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accel);
        shadowOf(sensors).addSensor(compass);
        Host.start("prefs_scrolling", "gyroscope");
        // A 3-degree roll is below the five-degree threshold, so the grid must not move across 300
        // ms.
        tilt(sensors, accel, compass, 3);
        float still = grid(frames(100)).x;
        assertEquals(still, grid(frames(300)).x, 0);
        // Rolling to one side and then the other must move the grid by more than half a unit each
        // way.
        tilt(sensors, accel, compass, -30);
        float left = grid(frames(300)).x;
        assertTrue(left < still - 0.5f);
        tilt(sensors, accel, compass, 30);
        assertTrue(grid(frames(300)).x > left + 0.5f);
    }

    /** Readings for a device rolled by the given degrees. */
    private static void tilt(SensorManager sensors, Sensor accel, Sensor compass, double degrees) {
        // Gravity is split by the roll angle. For example, 30 degrees gives x = -9.8 * 0.5 = -4.9
        // and z of about 8.49. The compass reading stays fixed, so only the roll changes between
        // calls.
        double roll = Math.toRadians(degrees);
        float[] gravity = {(float) (-9.8 * Math.sin(roll)), 0, (float) (9.8 * Math.cos(roll))};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, gravity).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{0, 20, -40}).build());
    }

    @Test
    public void touchesRippleTheGridOnlyWithWaterOnAndATapKeepsItsDepth() {
        Engine e = Host.start("prefs_water", true);
        float[] calm = grid(frames(100)).vertices;
        Host.touch(e, ACTION_DOWN, 540, 960);
        Host.touch(e, ACTION_UP, 540, 960);
        float[] rippled = grid(frames(100)).vertices;
        assertFalse(Arrays.equals(calm, rippled));
        // With five floats per vertex, the first three of each vertex must stay the same. The
        // ripple may change only the other two.
        for (int v = 0; v < calm.length; v++) if (v % 5 < 3) assertEquals(calm[v], rippled[v], 0);
        // The preference change takes effect only after a pause and resume. From then on a touch
        // must leave the vertices unchanged.
        Host.prefs().edit().putBoolean("prefs_water", false).commit();
        e.onVisibilityChanged(false);
        e.onVisibilityChanged(true);
        calm = grid(frames(100)).vertices;
        Host.touch(e, ACTION_DOWN, 540, 960);
        assertArrayEquals(calm, grid(frames(100)).vertices, 0);
    }

    @Test
    public void rainDropsRunDownWithTrailsOverTheBackground() {
        Host.start("prefs_rain", true);
        // 1000 ms lets drops build up; the second frame comes one 16 ms step later.
        List<Draw> frame = frames(1000), next = frames(16);
        List<Draw> drops = drops(frame, true), later = drops(next, true);
        int down = 0;
        // A drop is matched across the two frames by equal width, and a smaller y counts as
        // further down. Pairs are counted, not distinct drops.
        for (Draw d : drops) for (Draw l : later) if (l.w == d.w && l.y < d.y) down++;
        assertTrue(down > drops.size() / 2);
        // Trail strips must outnumber whole drops.
        assertTrue(drops(frame, false).size() > drops.size());
        assertEquals(1, drawn(frame, "wallpapers").size());
        assertEquals(1, drawn(frame, "framebuffer+wallpapers/wallpaper01.jpg").size());
    }

    /** Drops draw the whole ball image; trails a one-pixel strip of it. */
    private static List<Draw> drops(List<Draw> frame, boolean whole) {
        List<Draw> found = new ArrayList<Draw>();
        // The test treats a fifth vertex float of exactly 1 as a whole-image draw.
        for (Draw d : drawn(frame, "raindrops/ball.png")) if ((d.vertices[4] == 1) == whole) found.add(d);
        return found;
    }

    @Test
    public void aChangeInTheSettingsScreenRebuildsTheWallpaperOnItsNextResume() {
        Engine e = Host.wallpaper(1080, 1920);
        List<Draw> frame = frames(100);
        assertEquals(1, drawn(frame, "wallpapers/wallpaper01.jpg").size());
        assertFalse(drawn(frame, "butterflies/").isEmpty());
        // Untouched, the butterflies preference reads "Random" and butterflies are drawn.
        assertEquals("Random", Host.prefs().getString("prefs_butterflies", null));
        Host.click(Host.settings(), "prefs_rain");
        assertTrue(Host.prefs().getBoolean("prefs_rain", false));
        // Clicking stores the preference at once, but the rain layer must not appear until the
        // next resume.
        assertTrue(drawn(frames(100), "framebuffer").isEmpty());
        e.onVisibilityChanged(false);
        e.onVisibilityChanged(true);
        frame = frames(100);
        assertEquals(1, drawn(frame, "framebuffer+wallpapers/wallpaper01.jpg").size());
        assertFalse(drawn(frame, "raindrops/ball.png").isEmpty());
    }

    @Test
    public void autoScrollingDriftsAndWrapsBothGrids() {
        Host.start("prefs_scrolling", "auto");
        // The grid drifts 0.05 per 16 ms frame in its own units. The rain copy below drifts 0.5.
        assertEquals(0.05f, drift("wallpapers"), 1e-3f);
    }

    @Test
    public void autoScrollingWithRainDriftsAndWrapsBothCopiesOfTheBackground() {
        Host.start("prefs_scrolling", "auto", "prefs_rain", true);
        assertEquals(0.5f, drift("framebuffer"), 1e-3f);
    }

    /** Runs frames until the first of the two background draws wraps back to 0; gives its step a frame. */
    private static float drift(String what) {
        // The loop runs frames until the first copy's x jumps up, which counts as a wrap. That
        // wrap must land exactly on 0, and the step measured on the frame before is returned. The
        // loop is capped at 4000 frames, about 64 s.
        float last = drawn(frames(100), what).get(0).x, step = 0;
        for (int i = 0; i < 4000; i++) {
            List<Draw> two = drawn(frames(16), what);
            Draw first = two.get(0), second = two.get(1);
            // In every frame the second copy must start right of the first and no farther than the
            // first's width.
            assertTrue(second.x > first.x && second.x <= first.x + first.w);
            if (first.x > last) {
                assertEquals(0, first.x, 0);
                return step;
            }
            step = last - first.x;
            last = first.x;
        }
        throw new AssertionError("no wrap");
    }
}
