/*
 * Moves one falling, spinning sprite that drifts sideways and wraps around the viewport edges.
 * update is called once per frame and applies dir and speed. Every updateDuration ms, counted from
 * current, update sets dir back to initDir and picks a new random speed. blow and setDirection
 * overwrite dir, speed and updateDuration, so their effect holds until that window runs out.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.j_2;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

public class Leaf implements Const {

	private int dir;
	/**
	 * maxSpeed is reset to twice minSpeed in the constructor. updateDuration is in milliseconds
	 * and starts short at 100.
	 */
	private int initDir, initSpeed, speed, minSpeed, maxSpeed = 0,
			updateDuration = 100, minUpdateDuration = 2000,
			maxUpdateDuration = 5000;
	private long current;
	private float x, y;
	private l_2.b texture;
	private j_2 sprite;
	private OrthoCamera orthoCamera;
	/**
	 * Area that reacts to a blow: its radius is a quarter of the viewport width, and blow moves
	 * its centre.
	 */
	private Circle circle = new Circle();

	public Leaf(int minSpeed, float sizeDivider, l_2.b texture,
			OrthoCamera orthoCamera) {
		this.orthoCamera = orthoCamera;
		circle.radius = 0.25f * orthoCamera.viewportWidth;
		this.texture = texture;
		x = MathUtils.random(0, orthoCamera.viewportWidth);
		y = MathUtils.random(0, orthoCamera.viewportHeight);
		this.minSpeed = minSpeed;
		maxSpeed = minSpeed * 2;
		speed = MathUtils.random(minSpeed, maxSpeed);
		current = System.currentTimeMillis();
		sprite = new j_2(texture);
		sprite.setSize(sprite.getWidth() / sizeDivider,
				sprite.getHeight() / sizeDivider);
		// The divider is replaced by a random value from d to 3d, so the rotation pivot sits
		// between 1/(3d) and 1/d of the scaled size. For d = 2 that is 1/6 to 1/2, which gives
		// each leaf a different wobble.
		sizeDivider = MathUtils.random(1 * sizeDivider, 3 * sizeDivider);
		sprite.setOrigin(sprite.getWidth() / sizeDivider,
				sprite.getHeight() / sizeDivider);
		initDir = Tools.getRandomNegativePositive();
		initSpeed = speed;
	}

	/**
	 * Called with dir on each update, so the spin rate follows the sideways drift.
	 */
	private void rotate(int angle) {
		sprite.setRotation(sprite.getRotation() - angle);
	}

	public void blow(float x, float y) {
		circle.x = x;
		circle.y = y;
		float spriteX = sprite.getX();
		float spriteY = sprite.getY();
		// Only the sprite's position point is tested, not its whole area.
		if (circle.contains(spriteX, spriteY)) {
			// A touch left of the leaf pushes it right (positive dir). A touch below gives a
			// negative speed, and since update subtracts speed from y, the leaf rises. A touch
			// exactly level with the leaf on either axis matches no case and leaves dir and speed
			// unchanged.
			boolean topLeft = x < spriteX && y > spriteY;
			boolean bottomLeft = x < spriteX && y < spriteY;
			boolean topRight = x > spriteX && y > spriteY;
			boolean bottomRight = x > spriteX && y < spriteY;

			if (topLeft) {
				speed = MathUtils.random(minSpeed, maxSpeed);
				dir = Math.abs(initDir) * initSpeed;
			}
			if (bottomLeft) {
				speed = -MathUtils.random(minSpeed, maxSpeed);
				dir = Math.abs(initDir) * initSpeed;
			}
			if (topRight) {
				speed = MathUtils.random(minSpeed, maxSpeed);
				dir = -Math.abs(initDir) * initSpeed;
			}
			if (bottomRight) {
				speed = -MathUtils.random(minSpeed, maxSpeed);
				dir = -Math.abs(initDir) * initSpeed;
			}
			// Keeps the push for up to 10 s, measured from the last reset time; current is not
			// renewed here.
			updateDuration = 10000;
		}
	}


	public void dispose() {
		texture.getTexture().dispose();
	}

	public void render(k_2 spriteBatch) {
		sprite.draw(spriteBatch);
	}

	public void resize() {
		orthoCamera.update();
	}

	public void setDirection(int dirX) {
		dir = dirX;
		updateDuration = 1000;
	}

	public void update() {
		// Once the window has passed, dir and speed go back to the base drift and a new random
		// duration from 2 to 5 s starts.
		if (System.currentTimeMillis() - current > updateDuration) {
			dir = initDir;
			speed = initSpeed;
			speed = MathUtils.random(minSpeed, maxSpeed);
			current = System.currentTimeMillis();
			updateDuration = MathUtils.random(minUpdateDuration, maxUpdateDuration);
		}
		x = x + dir;
		y = y - speed;
		// The check uses the sprite's position from the previous frame, because setPosition runs
		// at the end. When the leaf has fallen 1.5 heights below the bottom, it respawns up to two
		// heights above the top at a random x.
		if (sprite.getY() < (0 - sprite.getHeight() * 1.5f)) {
			y = orthoCamera.viewportHeight
					+ MathUtils.random(0, sprite.getHeight() * 2);
			x = MathUtils.random(0, orthoCamera.viewportWidth);
		}
		if (x < (0 - sprite.getWidth() * 1.5f)) {
			x = orthoCamera.viewportWidth;
			// Shortens the window so that, once 100 ms have passed since the last reset, the next
			// update resets the drift after the wrap.
			updateDuration = 100;
		}
		if (x > (orthoCamera.viewportWidth + sprite.getWidth()
				* 1.5f)) {
			x = 0 - sprite.getWidth() * 1.5f;
			updateDuration = 100;
		}
		rotate(dir);
		sprite.setPosition(x, y);
	}

}
