/*
 * Moves one sprite upward through the camera viewport at a random speed and sends it back below
 * the bottom edge once it passes the top. The constructor picks one random region, sizes the hit
 * box from that region's packed size divided by the divider, and places the sprite at a random x
 * below the view. update advances the position and elapsedTime, which render uses to choose the
 * key frame. blow triples the speed when the point lies inside the box, at most once per 3000 ms,
 * and the reset at the top restores the starting speed.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Balloon {

    private final static float LimitRatio = 5;

    public long creationTime;
    private float speed, dir, sizeDivider, bWidth, bHeight, elapsedTime, rotation,
            x, y, initSpeed, initDir;
    private l_2 textureAtlas;
    private Rectangle rectangle;
    private Animation<m_2> animation;
    private OrthoCamera orthoCamera;
    private int texturePos;
    private boolean blow;
    private float rotationMultiplier, speedMultiplier;
    private final static int BlowInterval = 3000;
    private long updateRotation, updateTime, currentUpdate;

    /**
     * speedOffset is the lower bound of the random speed, and sizeDoviderOffset scales the
     * region's pixel size; for example, a 200x300 packed region with divider 2 gives a 100x150
     * box.
     */
    public Balloon(float speedOffset, final float sizeDoviderOffset, final l_2 spriteAtlasOffset, final OrthoCamera orthoCameraOffset) {
        this.orthoCamera = orthoCameraOffset;
        textureAtlas = spriteAtlasOffset;
        rectangle = new Rectangle();
        creationTime = System.currentTimeMillis();
        this.speed = speedOffset;
        this.sizeDivider = sizeDoviderOffset;
        texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
        // The animation holds a single region, so every key frame is that region whatever the
        // elapsed time.
        animation = new Animation<>(0.1f, textureAtlas.getRegions().get(texturePos));
        bWidth = textureAtlas.getRegions().get(texturePos).packedWidth / sizeDoviderOffset;
        bHeight = textureAtlas.getRegions().get(texturePos).packedHeight / sizeDoviderOffset;
        x = MathUtils.random(0, orthoCameraOffset.viewportWidth);
        // The start is anywhere from one viewport height below the bottom to just below it, so
        // sprites enter the screen at staggered times.
        y = MathUtils.random(-orthoCameraOffset.viewportHeight, -bHeight);
        // Speed offset 2 gives a speed between 2 and 4 per update, and initSpeed keeps it for the
        // reset at the top.
        speed = MathUtils.random(this.speed, 2 * this.speed);
        dir = 0;
        initSpeed = speed;
        initDir = dir;
        rotation = 0;
        speedMultiplier = speedOffset;
    }

    public void dispose() {
        textureAtlas.dispose();
    }

    public Rectangle getRectangle() {
        // The same Rectangle is overwritten on each call, so a result held from an earlier call
        // changes too.
        rectangle.set(x, y, bWidth, bHeight);
        return rectangle;
    }

    public void render(k_2 batch) {
        // The origin is half the scaled region size, so the rotation turns around the centre.
        batch.draw(animation.getKeyFrame(elapsedTime, true), x, y, textureAtlas.getRegions().get(texturePos).getRegionWidth() / 2 / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight() / 2 / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionWidth() / sizeDivider, textureAtlas.getRegions().get(texturePos).getRegionHeight() / sizeDivider, 1f, 1f, rotation);
    }

    public void update() {

        // Movement is a fixed amount per call and is not scaled by frame time.
        y += speed;
        x += dir;

        /* ------------ circuits the limits of the screen -------------- */

        if (y > orthoCamera.viewportHeight + bHeight) {
            blow = false;
            y = MathUtils.random(-2 * bHeight, -bHeight);
            x = MathUtils.random(0f, orthoCamera.viewportWidth);
            speed = initSpeed;


        }
        // The side checks only clear the blow flag and the rotation and leave the position
        // unchanged.
        if (x < -(bWidth * 1.5f)) {
            blow = false;
            rotation = 0;

        }
        if (x > orthoCamera.viewportWidth + bWidth * 0.5f) {
            blow = false;
            rotation = 0;
        }

        elapsedTime += i.b.a.g.b.getDeltaTime();
    }

    public void resize() {

        orthoCamera.update();
    }


    /* ------------ blow balloon when touches it -------------- */
    public void blow(float x, float y) {
        // The flag is set on every call, even when the point misses or the cooldown blocks the
        // boost.
        blow = true;

        updateTime = System.currentTimeMillis();

        // currentUpdate starts at 0, so the first touch passes; after a hit at time t, the next
        // boost is possible only after t+3000 ms.
        if (updateTime - currentUpdate > BlowInterval) {
            rectangle.set(this.x, this.y, bWidth, bHeight);
            if (rectangle.contains(x, y)) {
                // Boosts compound: a speed of 3 becomes 9, then 27, until the sprite wraps at the
                // top.
                speed *= 3f;
                dir *= 3f;

                currentUpdate = System.currentTimeMillis();
            }
        }
    }
}
