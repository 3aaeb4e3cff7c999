/*
 * Moves one particle across the camera viewport by a fixed step each update and wraps it to the
 * opposite edge when it leaves. The constructor picks a random start point and the vertical and
 * horizontal steps, then initialize builds the effect and the emitter. After that, update shifts x
 * and y and passes them to the emitter, render draws the effect, and blow can flip the signs of
 * both steps. initialize must finish before any other method runs, since every other method uses
 * the emitter or the effect it creates.
 */
package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

/**
 * Particle fly around the screen
 */
public class Particle implements Const {

    private float x;
    private float y;
    private int speed;
    private int dir;
    private float sizeDivider;

    private OrthoCamera orthoCamera;
    private f particleEffect;
    private g particleEmitter;
    private Circle circle;

    /**
     * Param set particle effect sizes from settings
     */
    public Particle(int particlSpeed, float particleSize, OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
        circle = new Circle();

        // speed is the vertical step subtracted from y in each update, so a positive value moves
        // the particle down.
        speed = particlSpeed * Tools.getRandomNegativePositive();
        sizeDivider = particleSize;

        x = MathUtils.random(0, orthoCamera.viewportWidth);
        y = MathUtils.random(0, orthoCamera.viewportHeight);
        // dir is the horizontal step added to x in each update.
        dir = particlSpeed * Tools.getRandomNegativePositive();

        initialize();
    }

    private void initialize() {
        // A zero step would freeze the particle on that axis, so speed is forced to 1 and dir to
        // -1. Nonzero values are kept as they are.
        if (speed == 0) speed++;
        if (dir == 0) dir--;

        particleEffect = new f();
        particleEffect.s(i.b.a.g.e.internal("effects/particle.p"), i.b.a.g.e.internal("effects"));
        particleEffect.z(x, y);

        particleEmitter = particleEffect.q().get(0);
        particleEmitter.j().j(MathUtils.random(1000, 10000));
        particleEmitter.j().e(MathUtils.random(1000, 10000));
        particleEmitter.h().j(MathUtils.random(300, 360));
        particleEmitter.m().j(MathUtils.random(50, 100));

        // Both values are divided by the size setting, so "small" (2) halves them and "large"
        // (0.5) doubles them.
        particleEmitter.o().k(particleEmitter.o().f() / sizeDivider);
        particleEmitter.q().k(particleEmitter.q().f() / sizeDivider);

        particleEffect.A();
    }

    /**
     * Blow the particle
     */
    void blow(float touchX, float touchY) {
        circle.x = touchX;
        circle.y = touchY;
        // The reach is half the viewport width, so on a 1080-wide viewport a touch affects
        // emitters within 540 units.
        circle.radius = 0.5f * orthoCamera.viewportWidth;

        float emmiterX = particleEmitter.n();
        float emmiterY = particleEmitter.p();

        if (circle.contains(emmiterX, emmiterY)) {
            // The flags compare the touch with the emitter, and each branch points both steps away
            // from the touch. For example, a touch to the left and above (larger y) makes speed
            // positive, so y falls, and makes dir positive, so x rises. A touch level with the
            // emitter on either axis matches no flag and leaves the steps unchanged.
            boolean touchThirdQuadrant = touchX < emmiterX && touchY > emmiterY;
            boolean touchSecondQuadrant = touchX < emmiterX && touchY < emmiterY;
            boolean touchFirstQuadrant = touchX > emmiterX && touchY > emmiterY;
            boolean touchFourthQuadrant = touchX > emmiterX && touchY < emmiterY;

            if (touchThirdQuadrant) {
                speed = Math.abs(speed);
                dir = Math.abs(dir);
            }
            if (touchSecondQuadrant) {
                speed = -Math.abs(speed);
                dir = Math.abs(dir);
            }
            if (touchFirstQuadrant) {
                speed = Math.abs(speed);
                dir = -Math.abs(dir);
            }
            if (touchFourthQuadrant) {
                speed = -Math.abs(speed);
                dir = -Math.abs(dir);
            }
        }
    }

    /**
     * Called when particle effect was destroy
     */
    public void dispose() {
        if (particleEffect != null)
            particleEffect.dispose();
    }

    /**
     * Draws the particle effect
     */
    public void render(k_2 spriteBatch, float delta) {
        particleEffect.h(spriteBatch, delta);
    }

    /**
     * Update particle effect
     */
    public void update() {
        x += dir;
        y -= speed;

        // The width and height of the first entry of l() act as a margin, so the particle is fully
        // outside before it wraps. Leaving at the bottom, it restarts at the top edge; leaving at
        // the top, it restarts just below the bottom. Either way it gets a new random x.
        if (y < -particleEmitter.l().get(0).getHeight()) {
            y = orthoCamera.viewportHeight;
            x = MathUtils.random(0, orthoCamera.viewportWidth);
        }
        if (y > orthoCamera.viewportHeight + particleEmitter.l().get(0).getHeight()) {
            y = -particleEmitter.l().get(0).getHeight();
            x = MathUtils.random(0, orthoCamera.viewportWidth);
        }
        // Horizontal wraps keep y and move x to the far side without picking a new random value.
        if (x < -particleEmitter.l().get(0).getWidth()) {
            x = orthoCamera.viewportWidth;
        }
        if (x > orthoCamera.viewportWidth + particleEmitter.l().get(0).getWidth()) {
            x = -particleEmitter.l().get(0).getWidth();
        }

        particleEmitter.F(x, y);
    }
}
