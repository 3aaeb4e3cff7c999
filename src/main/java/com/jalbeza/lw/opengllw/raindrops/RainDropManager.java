/*
 * Runs a rain-on-glass wallpaper: the constructor turns three setting strings into the static
 * droplet tuning values, then builds the camera, loads the droplet texture, creates an offscreen
 * buffer and compiles the post-processing shader, and only then loads the rain particle effect,
 * which needs the camera. Each render call scrolls the horizontal offset, steps the droplet
 * simulation and draws particles, droplets and trails into the offscreen buffer. It then draws
 * that buffer to the screen through the shader, with the backdrop on texture unit 1. The tuning
 * values are static, so every instance shares and overwrites them.
 */
package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.glutils.c;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import i.b.a.n_2;
import i.b.a.o.e;
import i.b.a.s.m_2;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * RainDrop core manager.
 */
public class RainDropManager implements Const {
	
    /**
     * Static and public, and overwritten with 2 by init, so whichever instance initialised last
     * decides the value.
     */
    public static int RENDER_QUALITY = 1;
	public static final float DROPLET_AMPLITUDE = .1f;
	private static final float DROPLET_DESPAWN_RADIUS = .025f;
	private static final float DROPLET_WEIGHT_THRESHOLD = .3f;
	private static final float SkySpeed = .5f;
	public static float DROPLET_FLOW_SPEED = 0;
	public static final float DROPLET_FLOW_VARIATION = 0;
    private static final float DEFAULT_FLOW_SPEED = .075f;
	/**
	 * Starts at 10 and keeps that value when the amount setting matches no case below.
	 */
	private static int DROPLET_COUNT = 150/15;
	private static int DROPLET_SIZE = 6;
    /**
     * Derived in init as Tools.oneCMX() times DROPLET_DESPAWN_RADIUS; trails stop shrinking and
     * are removed once they reach it.
     */
    private static float DROPLET_DESPAWN_PIXEL_RADIUS = 1;
    /**
     * Extra factor on sideways wobble, chosen from the speed setting; stays 1 if that setting is
     * unrecognised.
     */
    private float amplitudeScale=1;

	public OrthoCamera camera;
	public m_2 backdropTexture;
	private TextureLoader.TextureParameter defaulttextureParams;
	private e assetManager;
	private float bgratio = 1,bgscalex = 1, bgscaley = 1, displayRatio;
	private Matrix3 accelTransformMatrix;
	private int shaderTextureLocation, shaderWLocation, shaderHLocation;
	private float currentBgX = 0;
	public static boolean CONFIG_CHANGED = false;
	private n_2 prefs;

	private k_2 batch;

    /**
     * Moving drops, capped at DROPLET_COUNT; trails holds the static drops they leave behind.
     */
    private LinkedList droplets = new LinkedList();
	private LinkedList trails = new LinkedList();
	private g particleEmitter;
    private com.badlogic.gdx.graphics.glutils.p postFXShader;
    private boolean isAutoScrollEnabled;
    private String backgroundAsset;

    private c fbo;
    public float xPos = 0;
    private f particleEffect = new f();


    public RainDropManager(m_2 background,k_2 batchReader, String selectedRainAmount,
                             String selectedRainSpeed, String selectedRainSize, boolean autoScroll){
		batch = batchReader;
        backdropTexture = background;
        isAutoScrollEnabled = autoScroll;

        initializeSettings(selectedRainAmount, selectedRainSpeed, selectedRainSize);

        create();
        initializeRainParticle();
	}

private void initializeSettings(String selectedRainAmount, String selectedRainSpeed, String selectedRainSize)
{
	// Reset from the base value on every construction, so the random factors below never compound
	// across instances. For example, if oneCMX() returned 100, "normal" would give 7.5 scaled by
	// 0.5 to 0.75, so 3.75 to 5.625.
	DROPLET_FLOW_SPEED = Tools.oneCMX()*DEFAULT_FLOW_SPEED;
	switch(selectedRainAmount){
			case "small":
				DROPLET_COUNT = 15;
				break;
			case "medium":
				DROPLET_COUNT = 20;
				break;
			case "large":
				DROPLET_COUNT = 25;
				break;
		}

	switch(selectedRainSpeed){
		case "slow":
			DROPLET_FLOW_SPEED*=Tools.Rnd(.25f,.5f);
			amplitudeScale = Tools.Rnd(.25f,.5f);
			break;
		case "normal":
			DROPLET_FLOW_SPEED*=Tools.Rnd(.5f,.75f);
			amplitudeScale = Tools.Rnd(.5f,.75f);
			break;
		case "fast":
			DROPLET_FLOW_SPEED*=Tools.Rnd(1,1.5f);
			amplitudeScale = Tools.Rnd(1,1.5f);
			break;
			}

	switch(selectedRainSize){
		case "small":
			DROPLET_SIZE = 3;
			break;
		case "medium":
			DROPLET_SIZE = 5;
			break;
		case "large":
			DROPLET_SIZE = 7;
			break;
		}

}

/**
 * Must run after create(), because the emitter width is read from the camera that create() builds.
 */
private void initializeRainParticle()
{

       particleEffect.s(i.b.a.g.e.internal("effects/raineffect.p"), i.b.a.g.e.internal("effects"));
       particleEmitter = particleEffect.q().first();
       particleEffect.z(0, i.b.a.g.b.getHeight());
       particleEmitter.k().j(camera.viewportWidth * OFFSET);
       particleEffect.A();

}

/**
 * bgscalex drops below 1 only when the backdrop is wider than the display, while bgscaley is
 * always set to the ratio of the two. For example, a 1920x1080 backdrop (1.78) on a 0.5 display
 * gives bgscalex 0.28 and bgscaley 3.56.
 */
private void scaleBackdrop() {
	if (backdropTexture != null) {
		bgratio = backdropTexture.getWidth() / (float) backdropTexture.getHeight();
		bgscalex = bgscaley = 1;
		if (bgratio > displayRatio) {
			bgscalex = displayRatio / bgratio;
		}
		bgscaley = bgratio / displayRatio;
	}
}

/**
 * Used by prepare so that a rebuild starts with no old shader and empty drop lists.
 */
private void clear() {
	if (postFXShader != null) {
		postFXShader.dispose();
	}
	if (droplets != null) {
		droplets.clear();
	}
	if (trails != null) {
		trails.clear();
	}
}

private void initCamera() {
	camera = new OrthoCamera();
	camera.resize();
	camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
	camera.update();
}
private void loadAssets() {
	defaulttextureParams = new TextureLoader.TextureParameter();
	defaulttextureParams.genMipMaps = true;
	defaulttextureParams.minFilter = defaulttextureParams.magFilter = TextureFilter.Linear;

	// finishLoading blocks until this texture is ready, so the RainDrop objects built later can
	// obtain it from assetManager.
	assetManager.load("raindrops/ball.png", m_2.class,
			defaulttextureParams);

	assetManager.finishLoading();
}

private RainDrop spawnStaticDroplet(RainDrop parent) {
	RainDrop trail = new RainDrop(assetManager, true);
	// The trail starts at 90% of the parent's radius and at a copy of its position, so moving the
	// parent later does not drag the trail with it.
	trail.setRadius(parent.getRadius() * .9f);
	trail.setPosition(new Vector2(parent.getPosition().x, parent.getPosition().y));
	trails.add(trail);
	return trail;
}
private void updateMetaBalls() {
	// Adds at most one drop per frame, so the count ramps up gradually to DROPLET_COUNT.
	if (droplets.size() < DROPLET_COUNT) {
		RainDrop drop = new RainDrop(assetManager);
		drop.setRadius(MathUtils.random(DROPLET_SIZE * .5f, DROPLET_SIZE));
		// The final radius is a random value between DROPLET_SIZE/2 and DROPLET_SIZE, multiplied
		// by oneCMX() and 0.1.
		drop.setRadius(drop.getRadius() * Tools.oneCMX() * DROPLET_AMPLITUDE);

		drop.setPosition(MathUtils.random(0,
				camera.viewportWidth), MathUtils.random(0, camera.viewportHeight));
		droplets.add(drop);
	}

	for (Iterator<RainDrop> it = droplets.iterator(); it.hasNext();) {
		RainDrop drop = it.next();
		if (drop.getWeight() > .01f) {
			float flowSpeed = (-DROPLET_FLOW_SPEED) * drop.verticalSpeedScale;
			float xAmplitudeSpeed = (float) Math.sin(drop.phase) * Tools.oneCMX() * MathUtils.random(0, DROPLET_AMPLITUDE) * amplitudeScale * drop.phaseAlterationSpeed;
			// The phase step lies between -π/5 and 2π/5, averaging +π/10, so on average the sine
			// wobble moves forward.
			drop.phase += MathUtils.random((float) -Math.PI / 5,
					(float) Math.PI * 2 / 5);
			drop.setVelocity(xAmplitudeSpeed, flowSpeed);
			RainDrop trail = spawnStaticDroplet(drop);
			// Links the chain: the new trail points to the drop, and the previous newest trail now
			// points to the new one, so links run from oldest trail to newest, then to the drop.
			trail.parent = drop;
			if (drop.lastChild != null) {
				drop.lastChild.parent = trail;
			}
			drop.lastChild = trail;
			trail.despawnRadius = DROPLET_DESPAWN_PIXEL_RADIUS;
		}
		drop.update();
		// The drop is marked dead only once it lies entirely below the bottom edge by its own
		// radius.
		if (drop.getPosition().y < -drop.getRadius()) {
			drop.dead = true;
		}

	}
	// purge dead drops
	for (int i = 0; i < droplets.size(); i++) {
		if (((RainDrop) droplets.get(i)).dead) {
			((RainDrop) droplets.get(i)).dispose();
			droplets.remove(i);
		}
	}

      // shrink and expire trails
        Iterator<RainDrop> itt=trails.iterator();
        while(itt.hasNext()) {
			RainDrop trail = itt.next();
			if (trail.getRadius() > trail.despawnRadius) {
				// Shrinks by a random 0 to 10% each frame. Without a decay deadline, alpha targets
				// 1 - despawn/radius: radius 4 with despawn 1 gives 0.75, and it falls toward 0 as
				// the radius nears despawn.
				trail.setRadius(trail.getRadius() * MathUtils.random(.9f, 1));
				if (trail.decaytime == 0)
					trail.targetalpha = 1 - DROPLET_DESPAWN_PIXEL_RADIUS / trail.getRadius();
			}
			trail.update();
			// Two ways to expire: trails with no deadline are removed once shrunk to despawn size,
			// and trails with a deadline are removed once System.currentTimeMillis passes it.
			// Iterator remove keeps the iteration valid.
			if (trail.getRadius() <= trail.despawnRadius &&
					(trail.decaytime == 0)) {
				trail.dispose();
				itt.remove();
			} else if (trail.decaytime > 0
					&& System.currentTimeMillis() > trail.decaytime) {
				trail.dispose();
				itt.remove();
			}
        }
	
}

private void init() {
	RENDER_QUALITY = 2;
	DROPLET_DESPAWN_PIXEL_RADIUS = Tools.oneCMX()
			* DROPLET_DESPAWN_RADIUS;
	updateAnimConstants();
	backdropTexture.setFilter(TextureFilter.Linear,
			TextureFilter.Linear);

    resetXpos();

	if (fbo != null) {
		fbo.dispose();
	}
       // The buffer is always 512x512 regardless of screen size; any previous one is disposed
       // above before it is replaced.
       fbo = new c(Pixmap.Format.RGBA8888, 512, 512, false);
	fbo.getColorBufferTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	scaleBackdrop();
	prepare();
}

/**
 * Order matters: assetManager must exist before loadAssets, and init needs the camera, the loaded
 * texture and backdropTexture.
 */
public void create() {
	accelTransformMatrix = new Matrix3();
	accelTransformMatrix.idt();
	assetManager = new e();
	prefs = i.b.a.g.a
			.getPreferences("allprefs");
	initCamera();
	loadAssets();
	init();
}

public void dispose() {
	if (fbo != null) {
		fbo.dispose();
	}
	if (backdropTexture!=null) {
		// Disposes the backdrop that the caller passed in, so callers must not reuse it after
		// this.
		backdropTexture.dispose();
	}
	if (particleEffect != null) {
		particleEffect.dispose();
	}
	if (postFXShader != null) {
		postFXShader.dispose();
	}
	assetManager.dispose();
}

public int getScreenTextureSize() {
	// Returns the smallest power of two at least as large as the larger viewport side, for example
	// 2048 for 1080x1920. It falls back to 512 if that side exceeds 4096.
	int pixels = (int) camera.viewportWidth;
	if (pixels < camera.viewportHeight)
		pixels = (int) camera.viewportHeight;
	for (int pow = 0; pow < 13; pow++) {
		if (Math.pow(2, pow) >= pixels)
			return (int) Math.pow(2, pow);
	}
	return 512;
}

private String getSelectedShader() {
    return "fluid";
}

public void rain(k_2 spriteBatch,float delta) {
    // The effect is drawn only while r() returns false.
    if (!particleEffect.r()) {
        particleEffect.h(spriteBatch, delta);
    }
}

private void autoScrollBackground ()
{
    if (isAutoScrollEnabled) {
        xPos -= SkySpeed;
        // Moves 0.5 units per frame and jumps back to 0 after one full buffer width (viewportWidth
        // * OFFSET), matching the second copy drawn in render.
        if (xPos <= -camera.viewportWidth * OFFSET) {
            xPos = 0;
        }
    }
}

public void render() {

        autoScrollBackground();
	updateMetaBalls();
	
	// fluid
	fbo.begin();
	// First pass: everything drawn here goes into the offscreen buffer, not the screen.
	i.b.a.g.f.glClear(GL20.GL_COLOR_BUFFER_BIT);
	batch.setProjectionMatrix(camera.combined);
	batch.setShader(null);

	batch.begin();
	rain(batch,i.b.a.g.b.getDeltaTime());
	for (Iterator<RainDrop> it = droplets.iterator(); it.hasNext();) {
		RainDrop drop = it.next();
		drop.draw(batch);
	}
	for (Iterator<RainDrop> it = trails.iterator(); it.hasNext();) {
		RainDrop drop = it.next();
		drop.draw(batch);
	}

	batch.end();

	fbo.end();
	batch.setColor(Color.WHITE);

	i.b.a.g.f.glClear(GL20.GL_COLOR_BUFFER_BIT);
	batch.setProjectionMatrix(camera.combined);
	batch.begin();
	batch.setShader(postFXShader);
	// The backdrop sits on unit 1 for the shader's u_backdrop sampler. Unit 0 is made active again
	// so the batch's own texture binding does not overwrite it.
	backdropTexture.bind(1);
	postFXShader
			.setUniformi(shaderTextureLocation, 1);
	postFXShader.setUniformf(shaderWLocation, 1f);
	postFXShader.setUniformf(shaderHLocation, 1f);
	i.b.a.g.g.glActiveTexture(GL20.GL_TEXTURE0);

	// Starting at viewportHeight with a negative height mirrors the buffer image vertically.
	batch.draw(fbo.getColorBufferTexture(),
			xPos,
			camera.viewportHeight, camera.viewportWidth * OFFSET,
			-camera.viewportHeight);
    if (isAutoScrollEnabled) {
        // While scrolling, a second copy is placed directly to the right of the first so that no
        // gap shows before xPos wraps.
        batch.draw(fbo.getColorBufferTexture(), xPos + camera.viewportWidth * OFFSET, camera.viewportHeight,
                camera.viewportWidth * OFFSET, -camera.viewportHeight);
    }
	batch.setShader(null);

	batch.end();
}

private void updateAnimConstants()
{

}
/**
 * Maps accelerometer X/Y through the orientation matrix set in resize, then normalises and scales
 * the result to length 0.01.
 */
private void updateGravity() {
	RainDrop.GRAVITY.x = i.b.a.g.d.getAccelerometerX();
	RainDrop.GRAVITY.y = i.b.a.g.d.getAccelerometerY();
	RainDrop.GRAVITY.mul(accelTransformMatrix);
	RainDrop.GRAVITY.nor();
	RainDrop.GRAVITY.scl(.01f);

}


public void pause() {

}

public void resume() {

}


public void resize(int width, int height, m_2 background) {
		if (camera != null) {
			camera.viewportWidth = width;
			camera.viewportHeight = height;
			camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
			camera.update();
		}

		// Matches screen rotations of 90 and 270 and resets to identity otherwise. Devices whose
		// native orientation is landscape get an extra 90°.
		if ((i.b.a.g.d.getRotation() == 90)) {
			accelTransformMatrix.setToRotation(90f);
		} else if (i.b.a.g.d.getRotation() == 270){
			accelTransformMatrix
					.setToRotation(270f);
		} else
			accelTransformMatrix.idt();

		if(i.b.a.g.d.getNativeOrientation() == Orientation.Landscape)
			accelTransformMatrix.rotate(90f);

		// Swaps in the new backdrop without disposing the previous one. displayRatio is then
		// recomputed before scaleBackdrop uses it.
		backdropTexture = background;
		resetXpos();
		displayRatio = (float) width / (float) height;
		updateAnimConstants();
			scaleBackdrop();
}

private void prepare() {
	clear();
	postFXShader = new com.badlogic.gdx.graphics.glutils.p(
			i.b.a.g.e.internal("raindrops/base.vert"),
			i.b.a.g.e.internal("raindrops/"+getSelectedShader()+".frag"));
	// Fails fast with the shader log, because rendering cannot continue without the program.
	if (postFXShader.isCompiled() == false)
		throw new RuntimeException("Shader error: " + postFXShader.getLog());
	shaderTextureLocation = postFXShader
			.getUniformLocation("u_backdrop");
	shaderWLocation = postFXShader.getUniformLocation("u_width");
	shaderHLocation = postFXShader.getUniformLocation("u_height");
	com.badlogic.gdx.graphics.glutils.p.pedantic = false;
}

    public void onOffsetChange(float xOffset,
                               float yOffset,
                               float xOffsetStep,
                               float yOffsetStep,
                               int xPixelOffset,
                               int yPixelOffset) {
    }

     private void resetXpos ()
     {
        // if static background, initialize xPos with an offset
        if (isAutoScrollEnabled) {
           xPos = 0;
        }
        else {
         // For a static backdrop, centres the wider buffer image: for example, width 2000 with
         // OFFSET 1.5 gives xPos -500.
         xPos = (backdropTexture.getWidth() - backdropTexture.getWidth() * OFFSET) / 2;
        }
     }

}
