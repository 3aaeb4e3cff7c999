/*
 * Runs two Robolectric checks on drawn output. A shader program wired into a wallpaper service
 * through the full engine lifecycle must draw one full-surface quad and feed its shader elapsed
 * time, surface size and the last touch. A bubble splash rendered frame by frame must stay at one
 * spot and finish after about 25 frames.
 */
package com.jalbeza.lw.opengllw;

import static android.view.MotionEvent.ACTION_DOWN;
import static com.jalbeza.lw.Host.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService.Engine;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.k_2.Draw;
import com.jalbeza.lw.Host;
import com.jalbeza.lw.opengllw.bubbles.BubbleSplash;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShaderAndSplashTest {
    /** A live wallpaper that hands the engine's backend a shader program, as VideoWallpaperService hands its listener. */
    public static class ShaderService extends AndroidLiveWallpaperService {
        /**
         * Held in a field so the test can read the uniforms this program's shader received.
         */
        final OpenGLShaderProgram program = new OpenGLShaderProgram("water");

        @Override
        public void onCreateApplication() {
            super.onCreateApplication();
            // A default configuration leaves both sensor flags false, so no accelerometer or
            // compass is requested.
            initialize(program, new AndroidApplicationConfiguration());
        }
    }

    @Test
    public void shaderProgramDrawsAFullScreenQuadFedWithTimeResolutionAndTheLastTouch() {
        ShaderService service = Robolectric.setupService(ShaderService.class);
        Engine e = service.onCreateEngine();
        // The order matters: the surface change creates and sizes the listener, and only after
        // that does visibility start the frame loop.
        e.onCreate(null);
        e.onSurfaceChanged(null, 0, 1080, 1920);
        e.onVisibilityChanged(true);
        List<Draw> frame = frames(160);
        assertEquals(1, frame.size());
        Draw quad = frame.get(0);
        assertArrayEquals(new float[]{0, 0, 1080, 1920}, new float[]{quad.x, quad.y, quad.w, quad.h}, 0);
        assertEquals(6 * 6, quad.vertices.length);
        Map<String, Object> uniforms = service.program.shader.uniforms;
        // Time accumulates frame deltas in seconds: 160 ms gives 0.16, and another 160 ms after
        // the touch gives 0.32.
        assertEquals(0.16f, (Float) uniforms.get("time"), 1e-3f);
        assertArrayEquals(new float[]{1080, 1920}, (float[]) uniforms.get("resolution"), 0);
        Host.touch(e, ACTION_DOWN, 300, 500);
        frames(160);
        assertEquals(0.32f, (Float) uniforms.get("time"), 1e-3f);
        assertArrayEquals(new float[]{300, 500}, (float[]) uniforms.get("mouse"), 0);
    }

    @Test
    public void bubbleSplashPlaysItsFramesOnceAtItsPoint() {
        Host.start("prefs_butterflies", "None");
        BubbleSplash splash = new BubbleSplash(0, 300, 400, true);
        k_2 batch = new k_2();
        int played = 0;
        for (; !splash.isAnimationFinished() && played < 100; played++) {
            frames(16);
            batch.begin();
            splash.render(batch);
            batch.end();
            // The newest record in the shared frame list is the splash drawn in this iteration.
            Draw drawn = k_2.frame.get(k_2.frame.size() - 1);
            assertEquals("bubbles/bubble_splash.pack#splash", drawn.what);
            assertArrayEquals(new float[]{252, 376, 96, 96}, new float[]{drawn.x, drawn.y, drawn.w, drawn.h}, 0);
        }
        // At 16 ms a frame, 25 or 26 frames is about 0.4 s of animation. The cap of 100 in the
        // loop keeps an unfinished splash from running forever.
        assertTrue(played >= 25 && played <= 26);
    }
}
