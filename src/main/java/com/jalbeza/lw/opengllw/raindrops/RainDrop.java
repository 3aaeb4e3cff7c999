/*
 * Holds the state of one rain drop: position, velocity, a weight that grows on each update, a
 * radius, and a sprite drawn at the position. A trail drop uses a one-pixel-high strip of the ball
 * texture, which draw stretches between the drop and its parent. The parent and lastChild fields
 * link drops into chains, and dispose unlinks a drop from both neighbours. update only adds the
 * velocity to the position, so any forces must be added to the velocity before it is called.
 */
package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.graphics.g2d.j_2;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import i.b.a.a;
import i.b.a.g;
import i.b.a.o.e;

public class RainDrop {

	public static Vector2 GRAVITY = new Vector2(0, -0.1f);

	public static float FLUID_THICKNESS_FACTOR = 0.95f;

	public long decaytime;

	public RainDrop lastChild;

	public RainDrop parent;

	public float phase;

	public float phaseAlterationSpeed;

	public float verticalSpeedScale;

	private boolean isTrail;

	public boolean dead = false;

	private float[] vertices;

	private float weight;

	private float weightGainRate;

	private j_2 sprite;

	private Vector2 position;

	private Vector2 velocity;

	private long spawntime;

	private float radius = g.b.getDensity() * 70;

	/**
	 * radiusY copies the base radius before the constructor scales radius, so the two differ until
	 * setRadius is called.
	 */
	private float radiusY = radius;

	public float targetalpha = 1;

	public float despawnRadius = 1;

	public RainDrop(final e assets) {
		this(assets, false);
	}

	public RainDrop(final e assets, final boolean isTrail) {
		this.isTrail = isTrail;
		// Each drop gets its own random phase (0 to 2π) and scale factors, so drops differ from
		// one another.
		this.phase = MathUtils.random(0f, (float) Math.PI * 2f);
		this.phaseAlterationSpeed = MathUtils.random(0.3f, 1f);
		this.verticalSpeedScale = MathUtils.random(0.7f, 1.3f);
		weightGainRate = MathUtils.random(0.001f, 0.01f);
		spawntime = System.currentTimeMillis();
		if (!isTrail) {
			sprite = new j_2(assets.get("raindrops/ball.png", i.b.a.s.m_2.class));
		} else {
			final i.b.a.s.m_2 texture = assets.get("raindrops/ball.png", i.b.a.s.m_2.class);
			// A trail uses only the row at half the texture height, across the full width.
			sprite = new j_2(texture, 0, texture.getHeight() / 2, texture.getWidth(), 1);
		}
		this.vertices = sprite.getVertices();
		// Starting from 70 times g.b.getDensity(), the radius is doubled for a.a_2.Desktop and
		// then scaled by a random 0.5 to 1.5. At a density of 1 on desktop this gives 70 × 2 =
		// 140, and up to 210 at a factor of 1.5.
		if (g.a.getType() == a.a_2.Desktop) {
			radius *= 2;
		}
		setWeight(0);
		radius *= MathUtils.random(0.5f, 1.5f);
		setPosition(new Vector2(0, 0));
		setVelocity(new Vector2(0, 0));
	}

	public void addVelocity(final float vx, final float vy) {
		velocity.x += vx;
		velocity.y += vy;
	}

	public void dispose() {
		// A link is cleared only if the neighbour still points back to this drop, so a parent that
		// has since taken a newer child keeps that child.
		if (parent != null) {
			if (parent.lastChild == this) {
				parent.lastChild = null;
			}
		}
		if (lastChild != null) {
			if (lastChild.parent == this) {
				lastChild.parent = null;
			}
		}
		parent = null;
		lastChild = null;
	}

	public void draw(k_2 batch) {
		// A trail without a parent falls through to the plain placement below.
		if (isTrail && parent != null) {
			// Entries 5 and 10 get this drop's x minus and plus half its radius, with entries 6
			// and 11 at its y. Entries 0 and 15 do the same with the parent's x and radius, with
			// entries 1 and 16 at the parent's y. A drop at x 100 with radius 40 therefore spans
			// 80 to 120.
			vertices[5] = position.x - radius * 0.5f;
			vertices[10] = position.x + radius * 0.5f;
			vertices[11] = vertices[6] = position.y;
			vertices[16] = parent.getPosition().y;
			vertices[1] = parent.getPosition().y;
			vertices[15] = parent.getPosition().x + parent.getRadius()
					* 0.5f;
			vertices[0] = parent.getPosition().x - parent.getRadius()
					* 0.5f;
		} else {
			// Subtracting half the radius centres the sprite on position. With radius 40 at (100,
			// 200), the sprite's corner lands at (80, 180).
			sprite.setPosition(position.x - radius / 2f, position.y - radius / 2f);
		}
		sprite.draw(batch);
	}

	public Vector2 getPosition() {
		return position;
	}

	public float getRadius() {
		return radius;
	}

	public float getRadiusY() {
		return radiusY;
	}

	public long getSpawnTime() {
		return spawntime;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	public float getWeight() {
		return weight;
	}

	public float getWeightGainRate() {
		return weightGainRate;
	}

	public void scaleVelocity(final float sa, final float sb) {
		velocity.x *= sa;
		velocity.y *= sb;
	}

	public void setPosition(final float x, final float y) {
		position.x = x;
		position.y = y;
	}

	/**
	 * This stores the given vector itself, so a caller holding it shares state with the drop;
	 * setVelocity(Vector2) behaves the same way.
	 */
	public void setPosition(final Vector2 nPosition) {
		position = nPosition;
	}

	public void setRadius(final float radius) {
		// This overload resizes the sprite and sets both radii. The two-argument overload changes
		// only the stored radii.
		sprite.setSize(radius, radius);
		this.radius = radius;
		this.radiusY = radius;
	}

	public void setRadius(final float nradius, final float nradiusY) {
		this.radius = nradius;
		this.radiusY = nradiusY;
	}

	public void setVelocity(final float vx, final float vy) {
		velocity.x = vx;
		velocity.y = vy;
	}

	public void setVelocity(final Vector2 nVelocity) {
		velocity = nVelocity;
	}

	public void setWeight(final float w) {
		weight = w;
	}

	public void update() {
		// The weight rises by 0.001 to 0.01 per call, so after 100 updates it is between 0.1 and
		// 1.
		weight += weightGainRate;
		position.y += velocity.y;
		position.x += velocity.x;
	}
}
