/*
 * Owns a list of Particle objects plus a separate touch effect loaded from emitparticle.p. The
 * constructor turns three setting strings into a count, a step and a size divider. It then creates
 * that many particles sharing one camera and scales the touch emitter by the same divider. Each
 * frame the caller drives update and render; on touch it calls blowParticles and
 * onTouchParticleEffect. dispose releases the touch effect and every particle.
 */
package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * Mnaged particles
 */
public class ParticlesManager implements Const {

    private f particleEffect;
    private g particleEmitter;
    private OrthoCamera orthoCamera;
    private List<Particle> particles;

    private int quantityPrefs;
    private int speedPrefs;
    private float sizeDividerPrefs;

    /**
     * Param set particle effect sizes from settings
     */
    public ParticlesManager(OrthoCamera orthoCamera, String quantity, String speed, String size) {
        particles = new ArrayList<Particle>();
        particleEffect = new f();
        this.orthoCamera = orthoCamera;

        particleEffect.s(i.b.a.g.e.internal("effects/emitparticle.p"), i.b.a.g.e.internal("effects"));
        particleEmitter = particleEffect.q().first();

        // This must run before initializeParticle and the scaling below, because both read the
        // fields it sets.
        initializeSettings(quantity, speed, size);
        initializeParticle();

        particleEmitter.o().k(particleEmitter.o().f() / sizeDividerPrefs);
        particleEmitter.q().k(particleEmitter.q().f() / sizeDividerPrefs);
    }

    /**
     * Method create the particles
     */
    private void initializeParticle() {
        // Particles are added until the count reaches quantityPrefs. If the quantity string
        // matched no case, quantityPrefs stays 0 and no particles are created.
        while (particles.size() < quantityPrefs) {
            Particle particle = new Particle(speedPrefs, sizeDividerPrefs, orthoCamera);
            particles.add(particle);
        }
    }

    /**
     * Set the user particles settings
     */
    private void initializeSettings(String quantity, String speed, String size) {
        // A string outside the listed cases leaves its field at the default of 0. A null string
        // makes the switch throw NullPointerException.
        switch (quantity) {
            case "few":
                quantityPrefs = 10;
                break;
            case "medium":
                quantityPrefs = 20;
                break;
            case "many":
                quantityPrefs = 30;
                break;
        }

        switch (speed) {
            case "slow":
                speedPrefs = 1;
                break;
            case "normal":
                speedPrefs = 2;
                break;
            case "fast":
                speedPrefs = 3;
                break;
        }

        // The divider shrinks as the size grows: small is 2, medium is 1 and large is 0.5, which
        // doubles the base size values.
        switch (size) {
            case "small":
                sizeDividerPrefs = 2;
                break;
            case "medium":
                sizeDividerPrefs = 1;
                break;
            case "large":
                sizeDividerPrefs = 0.5f;
                break;
        }
    }

    /**
     * Blows the particles away from the given point
     */
    public void blowParticles(float touchX, float touchY) {
        // Each particle tests the touch against its own reach.
        for (Particle particle : particles) {
            particle.blow(touchX, touchY);
        }
    }

    /**
     * Called when particle effect was destroy
     */
    public void dispose() {
        if (particleEffect != null)
            particleEffect.dispose();
        for (Particle particle : particles) {
            particle.dispose();
        }
    }

    /**
     * Restarts the touch effect at the given point once the previous one is complete
     */
    public void onTouchParticleEffect(float touchX, float touchY) {
        // The effect is restarted only while r() is true, and render draws it only while r() is
        // false. A touch made while render is drawing the effect is therefore ignored.
        if (particleEffect.r()) {
            particleEffect.z(touchX, touchY);
            particleEffect.A();
        }
    }

    /**
     * Draws the particles and the running touch effect
     */
    public void render(k_2 spriteBatch, float delta) {
        // Particles go into the batch before the touch effect.
        for (Particle particle : particles) {
            particle.render(spriteBatch, delta);
        }
        if (!particleEffect.r()) {
            particleEffect.h(spriteBatch, delta);
        }
    }

    /**
     * Updae particles
     */
    public void update() {
        for (Particle particle : particles) {
            particle.update();
        }
    }

    /**
     * Update particle effect
     */
    public void updateEmitter(float x, float y) {
        // This moves only the touch emitter; particle positions come from their own update.
        particleEmitter.F(x, y);
    }
}
