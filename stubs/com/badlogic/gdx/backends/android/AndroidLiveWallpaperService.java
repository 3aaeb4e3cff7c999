// Stand-in for libGDX's AndroidLiveWallpaperService: installs the engine's statics and drives the
// application listener from the wallpaper engine (surface, visibility, frames, touches, offsets).
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;

import i.b.a.g;

public class AndroidLiveWallpaperService extends WallpaperService {
    private ApplicationListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateApplication();
    }

    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        g.a = new i.b.a.a(this);
        g.b = new i.b.a.h(getResources().getDisplayMetrics().density);
        g.e = new i.b.a.f(getAssets());
        g.d = new i.b.a.i_2(this, config.useAccelerometer, config.useCompass);
        g.f = g.g = new i.b.a.s.f();
    }

    @Override
    public Engine onCreateEngine() {
        return new GdxEngine();
    }

    private class GdxEngine extends Engine implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean created, paused;
        private long lastFrame;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            g.b.setSize(width, height);
            if (!created) {
                created = true;
                listener.create();
            }
            listener.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(this);
            if (visible) {
                if (paused) {
                    paused = false;
                    listener.resume();
                }
                lastFrame = SystemClock.uptimeMillis();
                handler.post(this);
            } else if (created && !paused) {
                paused = true;
                listener.pause();
            }
        }

        /** One frame: the delta since the last, a fresh frame record, render; the next in 16 ms. */
        @Override
        public void run() {
            // Frames here come from a main-looper Handler every 16 ms, with the delta taken from
            // uptime, unlike libGDX, which renders on its own GL thread.
            long now = SystemClock.uptimeMillis();
            g.b.setDelta((now - lastFrame) / 1000f);
            lastFrame = now;
            if (created) {
                com.badlogic.gdx.graphics.g2d.k_2.frame.clear();
                listener.render();
            }
            handler.postDelayed(this, 16);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touches reach the input processor at once on the calling thread, unlike libGDX,
            // which queues them and hands them over before the next render.
            InputProcessor processor = g.d.getInputProcessor();
            if (processor == null) return;
            int index = event.getActionIndex();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int p = 0; p < event.getPointerCount(); p++)
                        processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                    break;
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            if (listener instanceof AndroidWallpaperListener)
                ((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(this);
            if (created) listener.dispose();
            g.d.unregisterSensorListeners();
            super.onDestroy();
        }
    }
}
