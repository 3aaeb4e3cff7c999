/*
 * Moves a looping bubble animation upward through the viewport and replaces it with a one-shot
 * splash animation after a touch inside its box. The constructor loads a separate splash pack
 * through Assets, sizes the box from one random region divided by the divider, and places the
 * bubble below the view with a random speed. hit resets the shared elapsedTime and sets the hit
 * flag, so render draws the splash from its first frame while update keeps moving it. The flag is
 * cleared when the bubble wraps past the top or leaves either side.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Bubble implements Const {

    private final static float LimitRatio = 5;

    public long creationTime;
    private float speed, dir, sizeDivider, bWidth, bHeight, elapsedTime, rotation,
            x, y, initSpeed, initDir;
    private l_2 textureAtlas, splashAtlas;
    private Rectangle rectangle;
    private Animation<m_2> animation, splash;
    private OrthoCamera orthoCamera;
    private int texturePos, texturePosSplash;
    private float rotationMultiplier, speedMultiplier;
    private final static int BlowInterval = 3000;
    private long updateRotation, updateTime, currentUpdate;
    private boolean loopingAnimation, hit;

    public Bubble(float speedOffset, final float sizeDoviderOffset, final l_2 spriteAtlasOffset, final OrthoCamera orthoCameraOffset) {
        this.orthoCamera = orthoCameraOffset;
        textureAtlas = spriteAtlasOffset;
        // Each bubble fetches the splash regions itself instead of receiving them from the caller.
        splashAtlas = Assets.getTextureAtlas("bubbles/bubble_splash.pack");
        rectangle = new Rectangle();
        creationTime = System.currentTimeMillis();
        this.speed = speedOffset;
        this.sizeDivider = sizeDoviderOffset;
        // texturePos only sets the box size and the drawn size; the animation cycles through all
        // regions.
        texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
        texturePosSplash = MathUtils.random(0, splashAtlas.getRegions().size - 1);
        // Each frame lasts 0.2 s, and frames loop while the bubble is not hit.
        animation = new Animation<>(0.2f, textureAtlas.getRegions());
        bWidth = textureAtlas.getRegions().get(texturePos).packedWidth / sizeDoviderOffset;
        bHeight = textureAtlas.getRegions().get(texturePos).packedHeight / sizeDoviderOffset;
        x = MathUtils.random(0, orthoCameraOffset.viewportWidth);
        y = MathUtils.random(-orthoCameraOffset.viewportHeight, -bHeight);
        speed = MathUtils.random(this.speed, 2 * this.speed);
        dir = 0;
        initSpeed = speed;
        initDir = dir;
        rotation = 0;
        speedMultiplier = speedOffset;
        loopingAnimation = true;
        // Each splash frame lasts 0.1 s.
        splash = new Animation<>(0.1f, splashAtlas.getRegions());
    }

    /*
    Return to the bottom of the screen
     */
    private void moveToBottom() {
        x = MathUtils.random(0, orthoCamera.viewportWidth);
        y = MathUtils.random(-orthoCamera.viewportHeight, -bHeight);
        animation = new Animation<>(0.1f, textureAtlas.getRegions());
        hit = false;
    }

    public void dispose() {
        textureAtlas.dispose();
    }

    public Rectangle getRectangle() {
        rectangle.set(x, y, bWidth, bHeight);
        return rectangle;
    }

    /**
     * A second touch during the splash is ignored, so the splash is not restarted.
     */
    public void hit(float x, float y) {
        if (!hit) {
            rectangle.set(this.x, this.y, bWidth, bHeight);
            if (rectangle.contains(x, y)) {
                elapsedTime = 0f; // starting splash animation from zero
                hit = true;
            }
        }
    }

    /**
     * This checks the bubble animation, not the splash, against the shared elapsedTime; with 4
     * regions at 0.2 s it reports true once more than 0.8 s has passed.
     */
    public boolean isAnimationFinished() {
        return animation.isAnimationFinished(elapsedTime);
    }

    public void render(k_2 batch) {

        if (!hit) {
            batch.draw(animation.getKeyFrame(elapsedTime, loopingAnimation), x, y, textureAtlas.getRegions().get(texturePos).getRegionWidth() / 2 / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight() / 2 / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionWidth() / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight() / sizeDivider, 1f, 1f, rotation);
        } else {
            // Region sizes are ints, so the quarter offset uses integer division and is not scaled
            // by the divider: a 130-pixel-wide region with divider 2 is shifted 32 left and drawn
            // 65 wide. Without looping, the last splash frame stays on screen.
            batch.draw(splash.getKeyFrame(elapsedTime, false), x - splashAtlas.getRegions().get(texturePosSplash).getRegionWidth() / 4, y - splashAtlas.getRegions().get(texturePosSplash).getRegionHeight() / 4, splashAtlas.getRegions().get(texturePosSplash).getRegionWidth() / sizeDivider, splashAtlas.getRegions().get(texturePosSplash).getRegionHeight() / sizeDivider);
        }
    }

    public void update() {

        y += speed;
        x += dir;

        /* ------------ circuits the limits of the screen -------------- */

        if (y > orthoCamera.viewportHeight + bHeight) {
            hit = false;
            y = MathUtils.random(-2 * bHeight, -bHeight);
            x = MathUtils.random(0f, orthoCamera.viewportWidth);
            speed = initSpeed;


        }
        if (x < -(this.bWidth * 1.5f)) {
            hit = false;
            rotation = 0;

        }
        if (x > orthoCamera.viewportWidth + this.bWidth * 0.5f) {
            hit = false;
            rotation = 0;
        }

        // elapsedTime keeps growing in both phases, so it drives the bubble frames and then the
        // splash frames.
        elapsedTime += i.b.a.g.b.getDeltaTime();
    }

    public void resize() {

        orthoCamera.update();
    }
}
