/*
 * Moves one animated sprite up across the camera viewport with a wobbling tilt. speed is the
 * vertical step and dir the horizontal step added on each update, and rotation, in degrees, is
 * kept near the 20–70 or 290–340 bands. While not blown, update derives dir and speed from
 * rotation on every call. A touch on the sprite, honoured at most once per 3000 ms, triples both
 * steps and freezes them until the sprite passes the top, left or right limit.
 */
package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

public class Butterfly {

	/**
	 * Measured from the last successful blow; currentUpdate starts at 0, so the first hit always
	 * passes.
	 */
	private static final int BlowInterval = 3000;

    // Limits how far dir may grow relative to its initial value
	private final static float LimitRatio = 5;

	private OrthoCamera orthoCamera;

	private float        sizeDivider;
	private l_2       	 textureAtlas;
	private Animation<m_2>		     animation;
	private float        bWidth;
	private float        bHeight;

	private float        x;
	private float        y;
	private float        dir;
	private float        initSpeed;
	private float        initDir;
	private float        speed;
	private float        rotation;
	private float        speedMultiplier;
	private long         updateRotation;
	private float        rotationMultiplier;
	
	private long         currentUpdate;
	private long         updateTime;
	private boolean      blow;
	private Rectangle rectangle;

	private float elapsedTime = 0f;

	public Butterfly(float speedPrefs, float sizeDividerPrefs, l_2 txtAtlas, OrthoCamera orthoCamera) {
		this.orthoCamera = orthoCamera;
		this.textureAtlas = txtAtlas;
		this.rectangle = new Rectangle();
		this.speed = speedPrefs;
		this.sizeDivider = sizeDividerPrefs;
		animation = new Animation<m_2>(0.1f, textureAtlas.getRegions());
		bWidth = textureAtlas.getRegions().get(0).packedWidth;
		bHeight = textureAtlas.getRegions().get(0).packedHeight;
		this.x = MathUtils.random(0, this.orthoCamera.viewportWidth);
		this.y = MathUtils.random(0, this.orthoCamera.viewportHeight);
		// A starting value only: the first update that finds blow false recomputes speed and dir
		// from rotation, scaled by speedMultiplier.
		this.speed = MathUtils.random(speedPrefs, speedPrefs * 2);
		this.dir = speed * Tools.getRandomNegativePositive() / 2;
		this.initSpeed = speed;
		this.initDir = MathUtils.random(speedPrefs, speedPrefs * 2) * Tools.getRandomNegativePositive() / 4;
		int minRotation;
		int maxRotation;
		if (MathUtils.randomBoolean()) {
			minRotation = 290;
			maxRotation = 340;
		} else {
			minRotation = 20;
			maxRotation = 70;
		}
		this.rotation = MathUtils.random(minRotation, maxRotation);
		this.speedMultiplier = speedPrefs;
		this.updateRotation = MathUtils.random(1000, 3000);
		this.rotationMultiplier = MathUtils.random(-0.5f, 0.5f);
	}

	private void changeRotationMultiplier() {
		rotationMultiplier = MathUtils.random(-0.5f, 0.5f);
	}


	private void decreaseDir() {
		if (dir > -(Math.abs(initDir * LimitRatio)) && dir < Math.abs(initDir * LimitRatio)) {
			dir += (0.009f * dir);
		}
	}


	private void decreaseSpeed() {
		if (speed > initSpeed / 2) {
			speed -= (0.009f * speed);
		}
	}


	/**
	 * Returns an angle computed from the butterfly position and movement signs.
	 * 
	 * @return angle in degrees
	 */
	private float getFacingAngle() {
		double angle = 0;

		if (speed > 0 && dir < 0) {
			angle = Math.atan2(y + bHeight, x + bWidth / 2);
		}

		if (speed > 0 && dir > 0) {
			angle = Math.atan2(-(y + bHeight), x + bWidth / 2);
		}

		double tmpAngle = angle * (180 / Math.PI);
		tmpAngle = tmpAngle < 0 ? 360 - (-tmpAngle) : tmpAngle;

		return (float) tmpAngle;
	}


	private void increaseDir() {
		if (dir > -(Math.abs(initDir * LimitRatio)) && dir < Math.abs(initDir * LimitRatio)) {
			dir += (0.009f * dir);
		}
	}


	private void increaseSpeed() {
		if (speed < initSpeed * 2) {
			speed += (0.009f * speed);
		}
	}


	public void blow(float touchX, float touchY) {

		updateTime = System.currentTimeMillis();

		if (updateTime - currentUpdate > BlowInterval){
			// The hit box is the unscaled frame size with its corner at (x, y).
			rectangle.set(x, y, bWidth, bHeight);
			if (rectangle.contains(touchX, touchY)) {
				// Prepares blow by setting variable to true.
				// This way we prohibit butterflies from being returned to normal
				// position automatically while blown.
				blow = true;

				speed *= 3;
				dir *= 3;
				
				currentUpdate = System.currentTimeMillis();
			}
		}
	}
	
	
	public void dispose() {
		textureAtlas.dispose();
	}
	

	public void render(k_2 spriteBatch) {
		
		    // Width and height are the frame size divided by sizeDivider, and their halves are
		    // passed ahead of them, so a 64-pixel frame with divider 1.25 gives 51.2 and 25.6. The
		    // frame loops on elapsedTime, which only update advances.
		    spriteBatch.draw(
					animation.getKeyFrame( elapsedTime, true), x, y,
					              bWidth / 2 / sizeDivider,
									bHeight / 2 / sizeDivider, 
										bWidth / sizeDivider, 
											bHeight / sizeDivider, 
												1.0f, 1.0f,																				// scaleX, scaleY
													rotation);	
		
	}
	

	public void update() {
		y += speed;
		x += dir;

        // Once the butterfly leaves the top of the screen, respawn it below the screen
		if (y > orthoCamera.viewportHeight + bHeight) {
			blow = false;
			// The sprite reappears one to two frame heights below the bottom, so it enters from
			// out of view, and clearing blow lets update steer it again.
			y = MathUtils.random(-(2*bHeight), -bHeight);
			x = MathUtils.random(0, orthoCamera.viewportWidth);
			rotation = MathUtils.randomBoolean() ? MathUtils.random(290, 340) : MathUtils.random(20, 70);
			changeRotationMultiplier();
		}

		// Past the left limit, the tilt moves into 290–340, which makes dir positive below and
		// turns the sprite back right; the right limit does the opposite with 20–70.
		if (x < -(bWidth * 1.5f)) {
			blow = false;
			rotation = MathUtils.random(290, 340);
			changeRotationMultiplier();
		}


		if (x > orthoCamera.viewportWidth + bWidth * 0.5f) {
			blow = false;
			rotation = MathUtils.random(20, 70);
			changeRotationMultiplier();
		}

        // If screen was not tapped -> slide butterflies in their normal up/down movement
		if (blow == false) {
			if (rotation > 20 && rotation < 70) {
				rotation += rotationMultiplier;
			} else if (rotation > 290 && rotation < 340) {
				rotation += rotationMultiplier;
			} else {
			   // When rotation leaves a band or sits exactly on an edge, it is moved back by three
			   // times its step and a new step is drawn. At 70.3 with a step of 0.3, it returns to
			   // 69.4.
			   rotation -= rotationMultiplier * 3;
               changeRotationMultiplier();
			}


			// At 45 degrees, dir becomes -1 and speed 1 times speedMultiplier; at 20 degrees, they
			// are about -0.44 and 1.56. Inside either band, speed runs from about 0.44 to 1.56
			// times speedMultiplier, with 315 degrees mirroring 45.
			if (rotation < 90) {
				dir = -(rotation / 45) * speedMultiplier;
            }

			if (rotation > 270) {
				dir = ((360 - rotation) / 45) * speedMultiplier;
			}
			if (dir < 0) {
				speed = ((90 - rotation) / 45) * speedMultiplier;
			} else {
				speed = ((rotation - 270) / 45) * speedMultiplier;
			}
		}

		elapsedTime += i.b.a.g.b.getDeltaTime();
	}
	
	
	public void resize(int width, int height) {
	}

}
