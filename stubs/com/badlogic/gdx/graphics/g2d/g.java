// Stand-in for libGDX's ParticleEmitter: emits up to `count` particles at `emission` per second,
// each living `life` ms, moving at `velocity` units/s along an angle drawn from `angle`, spread
// over the spawn width centred on the emitter (or to its right for spawn shape "line").
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class g {
    /** An adjustable value: a range low..high a particle draws from (the spawn width uses high). */
    public static class v {
        float low, high;

        public void j(float value) {
            high = value;
        }

        public void e(float value) {
            low = value;
        }

        public void k(float value) {
            low = high = value;
        }

        public float f() {
            return high;
        }

        /**
         * Each particle gets one uniform draw between low and high and keeps it for its whole
         * life; libGDX's emitter scales values such as velocity and scale over a particle's life
         * by their timeline, which this stub never does.
         */
        float draw() {
            return com.badlogic.gdx.math.MathUtils.random(Math.min(low, high), Math.max(low, high));
        }
    }

    final v life = new v(), angle = new v(), velocity = new v(), xScale = new v(),
            yScale = new v(), spawnWidth = new v();
    float duration, emission;
    int count;
    boolean continuous, line;
    String imagePath;
    private final com.badlogic.gdx.utils.Array<j_2> sprites = new com.badlogic.gdx.utils.Array<j_2>();
    private final List<float[]> particles = new ArrayList<float[]>(); // x, y, vx, vy, w, h, ms left
    private float x, y, durationTimer, emissionDelta;
    private boolean firstUpdate = true;

    void image(i.b.a.s.m_2 texture) {
        sprites.add(new j_2(texture));
    }

    public float n() {
        return x;
    }

    public float p() {
        return y;
    }

    public void F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public com.badlogic.gdx.utils.Array<j_2> l() {
        return sprites;
    }

    public v j() {
        return life;
    }

    public v h() {
        return angle;
    }

    public v m() {
        return velocity;
    }

    public v o() {
        return xScale;
    }

    public v q() {
        return yScale;
    }

    public v k() {
        return spawnWidth;
    }

    void start() {
        firstUpdate = true;
        durationTimer = 0;
        emissionDelta = 0;
    }

    boolean complete() {
        return !continuous && durationTimer >= duration && particles.isEmpty();
    }

    void update(float delta) {
        float ms = delta * 1000;
        if (durationTimer < duration || continuous) {
            if (firstUpdate) addParticle();
            firstUpdate = false;
            durationTimer += ms;
            emissionDelta += ms;
            float every = emission > 0 ? 1000 / emission : Float.MAX_VALUE;
            while (emissionDelta >= every) {
                emissionDelta -= every;
                addParticle();
            }
            if (continuous && durationTimer >= duration) durationTimer = 0;
        }
        for (Iterator<float[]> it = particles.iterator(); it.hasNext(); ) {
            float[] p = it.next();
            p[6] -= ms;
            if (p[6] <= 0) {
                it.remove();
                continue;
            }
            // Particles move in straight lines at constant speed; libGDX's emitter also applies
            // gravity and wind here.
            p[0] += p[2] * delta;
            p[1] += p[3] * delta;
        }
    }

    private void addParticle() {
        if (particles.size() >= count) return;
        j_2 sprite = sprites.first();
        double rad = Math.toRadians(angle.draw());
        float speed = velocity.draw(), width = spawnWidth.f();
        particles.add(new float[]{x + (line ? 0 : -width / 2) + com.badlogic.gdx.math.MathUtils.random(0, width), y,
                speed * (float) Math.cos(rad), speed * (float) Math.sin(rad),
                sprite.getWidth() * xScale.draw(), sprite.getHeight() * yScale.draw(), life.draw()});
    }

    void draw(k_2 batch) {
        // Each particle is drawn with the first sprite, unrotated and untinted, centred on its
        // box; libGDX's emitter also rotates, tints and fades particles and can pick among its
        // sprites.
        for (float[] p : particles) batch.draw(sprites.first(), p[0] - p[4] / 2, p[1] - p[5] / 2, p[4], p[5]);
    }
}
