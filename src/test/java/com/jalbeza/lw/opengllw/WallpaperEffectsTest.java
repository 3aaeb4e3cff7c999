/*
 * Checks the moving effects through recorded draws, matching each sprite across frames by its
 * index in the draw list. Particles must drift, burst where touched, follow a drag, and keep their
 * emitters away from a held touch. Leaves and petals of the chosen types must fall, and a touch
 * must push a near leaf away. Butterflies must climb at a rate set by their tilt, and a touch must
 * speed one up. Bubbles must pop into a splash, and balloons must rise three times faster once
 * touched.
 */
package com.jalbeza.lw.opengllw;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.jalbeza.lw.Host.cx;
import static com.jalbeza.lw.Host.cy;
import static com.jalbeza.lw.Host.distance;
import static com.jalbeza.lw.Host.drawn;
import static com.jalbeza.lw.Host.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService.Engine;

import com.badlogic.gdx.graphics.g2d.k_2.Draw;
import com.jalbeza.lw.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEffectsTest {
    /**
     * Collects the distinct sprite names in a frame, so the tests can compare the chosen types.
     */
    private static Set<String> kinds(List<Draw> draws) {
        Set<String> kinds = new HashSet<String>();
        for (Draw d : draws) kinds.add(d.what);
        return kinds;
    }

    /** How many of the draws moved up (or down) between two frames, draw i of each being the same sprite. */
    private static int moved(List<Draw> before, List<Draw> after, boolean up) {
        int count = 0;
        // A y that does not change counts as not up, so with up false an unmoved sprite is counted
        // as having moved down.
        for (int i = 0; i < before.size(); i++) if (cy(after.get(i)) > cy(before.get(i)) == up) count++;
        return count;
    }

    /**
     * Returns the straight-line distance between the two draws' centres.
     */
    private static float step(Draw a, Draw b) {
        return (float) Math.hypot(cx(b) - cx(a), cy(b) - cy(a));
    }

    @Test
    public void particlesDriftBurstWhereTouchedFollowTheDragAndKeepAwayFromATouch() {
        Engine e = Host.start("prefs_particle", true, "prefs_butterflies", "None");
        // 2500 ms gives the particles time to appear before the drift is checked.
        List<Draw> drift = drawn(frames(2500), "effects/particle.png");
        assertFalse(drift.isEmpty());
        assertNotEquals(drift.get(0).x, drawn(frames(16), "effects/particle.png").get(0).x);
        // Without a touch, no burst particles are drawn.
        assertTrue(drawn(frames(16), "emitparticle").isEmpty());
        Host.touchAt(e, ACTION_DOWN, 360, 640);
        List<Draw> burst = drawn(frames(16), "emitparticle");
        assertFalse(burst.isEmpty());
        // Every burst particle must be within 5 pixels of the touch.
        for (Draw d : burst) assertTrue(distance(d, 360, 640) < 5);
        Host.touchAt(e, ACTION_MOVE, 180, 960);
        boolean followed = false;
        for (Draw d : drawn(frames(16), "emitparticle")) followed |= distance(d, 180, 960) < 5;
        assertTrue(followed);
        Host.touchAt(e, ACTION_UP, 180, 960);
        // Touched every frame, the particles' emitters leave and keep out of half a screen width around the touch.
        List<Draw> spawned = new ArrayList<Draw>(), last = drift;
        // Particles that are more than 4 pixels from every particle of the previous frame count as
        // new. Only those after frame 150 are kept, giving the emitters time to move away from the
        // touch.
        for (int i = 0; i < 400; i++) {
            Host.touchAt(e, ACTION_DOWN, 360, 640);
            List<Draw> now = drawn(frames(16), "effects/particle.png");
            for (Draw d : now) {
                boolean isNew = true;
                for (Draw l : last) isNew &= step(l, d) > 4;
                if (isNew && i > 150) spawned.add(d);
            }
            last = now;
        }
        assertTrue(spawned.size() > 3);
        for (Draw d : spawned) assertTrue(distance(d, 360, 640) > 340);
    }

    @Test
    public void leavesAndPetalsOfTheChosenTypesFallAndATouchPushesTheNearOnesAway() {
        Engine e = Host.start("prefs_leaves", "leaves/type1.pack leaves/type3.pack ", "prefs_petals", "Random",
                "prefs_butterflies", "None");
        List<Draw> leaves = drawn(frames(200), "leaves/"), frame = frames(160), later = drawn(frame, "leaves/");
        assertEquals(20, leaves.size());
        assertEquals(new HashSet<String>(Arrays.asList("leaves/type1.pack#leaf", "leaves/type3.pack#leaf")), kinds(leaves));
        // More than 15 of the 20 leaves must move down in 160 ms.
        assertTrue(moved(leaves, later, false) > 15);
        Set<String> petals = kinds(drawn(frame, "petals/"));
        assertTrue(petals.size() > 1);
        for (String p : petals) assertTrue(p, p.matches("petals/type[1-4]\\.pack#petal"));
        // Picks the leftmost leaf with its centre y between 300 and 1100. If no leaf qualifies, k
        // stays -1 and the get below throws.
        int k = -1;
        for (int i = 0; i < 20; i++) {
            Draw d = later.get(i);
            if (cy(d) > 300 && cy(d) < 1100 && (k < 0 || cx(d) < cx(later.get(k)))) k = i;
        }
        Draw leaf = later.get(k);
        // The touch lands 60 left of the leaf's centre and 60 along y from it. After 960 ms the
        // leaf must have moved more than 90 to the right and 60 the other way along y, away from
        // the touch.
        Host.touchAt(e, ACTION_DOWN, cx(leaf) - 60, cy(leaf) + 60);
        Draw pushed = drawn(frames(960), "leaves/").get(k);
        assertTrue(cx(pushed) > cx(leaf) + 90);
        assertTrue(cy(pushed) < cy(leaf) - 60);
    }

    @Test
    public void butterfliesOfTheChosenTypeFlyUpAndATouchSpeedsOneUp() {
        Engine e = Host.start("prefs_butterflies", "butterflies/butterfly02.pack ");
        List<Draw> flying = Host.untilInView("butterflies/"), later = drawn(frames(80), "butterflies/");
        assertEquals(10, flying.size());
        assertEquals(new HashSet<String>(Arrays.asList("butterflies/butterfly02.pack#butterfly")), kinds(flying));
        // More than 7 of the 10 must climb over 80 ms, and every one must change its x.
        assertTrue(moved(flying, later, true) > 7);
        for (int i = 0; i < 10; i++) assertNotEquals(cx(flying.get(i)), cx(later.get(i)));
        int k = Host.inView(flying);
        float before = step(flying.get(k), later.get(k));
        // The more one tilts, to either side, the more slowly it climbs.
        List<Draw> next = drawn(frames(16), "butterflies/");
        for (int i = 0; i < 10; i++) {
            Draw d = later.get(i);
            // Tilt folds the rotation into its distance from upright, so 30 and 330 both give 30.
            // The climb ratio dy / |dx| must then be (90 - tilt) / tilt within 1%: tilt 30 gives
            // 2, and tilt 45 gives 1. Only butterflies that rose are checked.
            float dx = cx(next.get(i)) - cx(d), dy = cy(next.get(i)) - cy(d), tilt = Math.min(d.rotation, 360 - d.rotation);
            if (dy > 0) assertEquals((90 - tilt) / tilt, dy / Math.abs(dx), (90 - tilt) / tilt / 100);
        }
        later = next;
        Host.touchAt(e, ACTION_DOWN, cx(later.get(k)), cy(later.get(k)));
        Draw touched = drawn(frames(16), "butterflies/").get(k);
        // After the touch, the butterfly must cover more than twice its earlier 80 ms distance in
        // the same time.
        assertTrue(step(touched, drawn(frames(80), "butterflies/").get(k)) > 2 * before);
    }

    @Test
    public void bubblesRiseAndPopWhenTouchedAndBalloonsRiseFasterWhenTouched() {
        Engine e = Host.start("prefs_bubbles", "bubbles/type1.pack ", "prefs_bubbles_speed", "fast",
                "prefs_balloons", "balloons/type2.pack ", "prefs_balloons_speed", "fast", "prefs_butterflies", "None");
        List<Draw> bubbles = Host.untilInView("bubbles/"), later = drawn(frames(16), "bubbles/");
        assertEquals(10, bubbles.size());
        assertEquals(new HashSet<String>(Arrays.asList("bubbles/type1.pack#bubble")), kinds(bubbles));
        assertTrue(moved(bubbles, later, true) > 7);
        int k = Host.inView(later);
        Host.touchAt(e, ACTION_DOWN, cx(later.get(k)), cy(later.get(k)));
        Draw popped = drawn(frames(16), "bubbles/").get(k);
        // A touched bubble is replaced by a splash in the same draw slot.
        assertEquals("bubbles/bubble_splash.pack#splash", popped.what);
        Host.touchAt(e, ACTION_DOWN, cx(popped), cy(popped));
        // Touching the splash changes nothing; 300 ms later that slot still draws the splash.
        assertEquals(popped.what, drawn(frames(300), "bubbles/").get(k).what);

        List<Draw> balloons = Host.untilInView("balloons/");
        assertEquals(new HashSet<String>(Arrays.asList("balloons/type2.pack#balloon")), kinds(balloons));
        k = Host.inView(balloons);
        later = drawn(frames(80), "balloons/");
        assertTrue(moved(balloons, later, true) > 7);
        // This is the balloon's rise over 80 ms before the touch. After the touch, its rise over
        // the next 80 ms must be three times as much, within half a pixel.
        float before = cy(later.get(k)) - cy(balloons.get(k));
        Host.touchAt(e, ACTION_DOWN, cx(later.get(k)), cy(later.get(k)));
        Draw touched = drawn(frames(16), "balloons/").get(k);
        assertEquals(3 * before, cy(drawn(frames(80), "balloons/").get(k)) - cy(touched), 0.5f);
    }
}
