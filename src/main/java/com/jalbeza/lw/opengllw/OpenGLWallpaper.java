/*
 * Renders a libGDX live wallpaper: a background image drawn either by a RainDropManager or by one
 * or two WaterRipples grids, with sprite overlays of particles, leaves, petals, bubbles, balloons
 * and butterflies on top. create and resume run Assets.init, loadPrefs and then initializeEffects,
 * so the flags and strings read from preferences decide which managers are built. resize rebuilds
 * the water grids or resizes the rain manager for the new frame size. Touch, drag, tilt and auto
 * scroll shift the background by changing waterRipples.posx or rainDropManager.xPos, and the last
 * pointer-0 touch-down position is shared between those handlers. pause disposes everything and
 * resume rebuilds it from scratch.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesPetalsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

import i.b.a.g;
import i.b.a.s.a;
import i.b.a.s.j_2;
import i.b.a.s.m_2;

/**
 * Implementing InputProcessor lets create register this same instance for touch events, and
 * implementing Const makes OFFSET and prefs usable unqualified.
 */
public class OpenGLWallpaper   extends ApplicationAdapter implements InputProcessor ,Const{
	/** I used one texture for the all background objects */
	private m_2 texture;
	/** camera to interact with the environment. In this case used just to make a wallpaper effect touching the screen */
	private a  camera;
	/** used to easy working in the preview sprites */
	private com.badlogic.gdx.graphics.g2d.k_2 spriteBatch;
	/**
	 * loadPrefs sets these three scroll modes from the single "prefs_scrolling" key, so at most
	 * one of them is true; any value other than "on touch", "auto" or "gyroscope" leaves all three
	 * false.
	 */
	private boolean autoScrollEnabled ;
	private boolean onTouchScrollEfectEnabled;
	private boolean gyroscopeEffectEnabled;
	
	private boolean waterEffectEnabled   	;
	
	private boolean leavesEffectEnabled		; 
	private boolean petalsEffectEnabled		;
	private boolean bubblesEffectEnabled	;
	private boolean balloonsEffectEnabled	;
	private boolean  particleEffectEnabled  ;
	private boolean butterfliesEffectEnabled;
	private boolean rainDropEffectEnabled ;
	
	/**
	 * The quantity, speed and size strings are passed unchanged to the manager constructors, which
	 * decide what each value means.
	 */
	private String leavesQuantity;
	private String leavesSpeed;
	private String leavesSize;
	private String petalsQuantity;
	private String petalsSpeed;
	private String petalsSize;
	
	
	private String balloonsQuantity;
	private String balloonsSpeed;
	private String balloonsSize;
	private String bubblesQuantity;
	private String bubblesSpeed;
	private String bubblesSize;

	private String butterfliesQuantity;
	private String butterfliesSpeed;
	private String butterfliesSize;
	
	private String rainDensity;
	private String rainSpeed;
	private String rainSize;
	

	private OrthoCamera orthoCamera;
	private String particleQuantity;
	private String particleSpeed;
	private String particleSize;
	private LeavesPetalsManager leavesManager;
	private LeavesPetalsManager petalsManager;
	private BubbleBallonsManager bubblesManager;
	private BubbleBallonsManager balloonsManager;
	private ParticlesManager particlesManager;
	private ButterfliesManager butterfliesManager;
	private RainDropManager rainDropManager;
	/**
	 * waterRipples2 is built only in auto scroll mode and sits one grid width to the right of
	 * waterRipples, so the two tile while the background scrolls.
	 */
	private WaterRipples waterRipples;
	private WaterRipples waterRipples2;
	/**
	 * This is the pointer-0 touch-down position. touchDragged compares the current x against it to
	 * get the drag direction, touchUp compares against it to detect a tap, and the auto scroll and
	 * gyroscope code re-send it to touchScreen.
	 */
	int xTouchDown;

	private float cameraX;

	float cameraXShift = 1.4f;
	private Vector3 gridCentre = new Vector3();

	int yTouchDown = 0;

	float elapsedSeconds = 0; 


	
	/**
	 * This many world units are subtracted from waterRipples.posx on every auto scroll frame.
	 */
	private static final float SkySpeed = 0.05f;
	private String backgroundAsset;


	
	/**
	 * Auto scroll background is a trick to work with default parallax style scroll 
	 */
	private void autoScrollBackground() {
		if(autoScrollEnabled)  
		{
			// Both grids exist only when auto scroll built them in launchWaterRiple, so in rain
			// mode or on a screen under 200 pixels this returns early.
			if((waterRipples==null)||(waterRipples2==null)) return;
			this.waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
			waterRipples.posx-= SkySpeed;
			// The grid wraps back to 0 after moving (viewportWidth-0.5)*OFFSET units. With a
			// viewport 20 wide that is 19.5*OFFSET, reached after 390*OFFSET frames at 0.05 per
			// frame.
			if(waterRipples.posx<=-(camera.viewportWidth-0.5f)*OFFSET) waterRipples.posx =0; 
			this.waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, false);
			// The second grid is recomputed from the first each frame, so it stays exactly one
			// grid width behind and jumps with it when the first wraps.
			waterRipples2.posx=waterRipples.posx+(camera.viewportWidth-0.5f)*OFFSET; 
		}
	}

	/**
	 * @param portrait indicate if is in portrait mode
	 * @return the background loaded on preferences swapped depending the orientation mode
	 */
	private m_2 getTexture(boolean portrait) {
		backgroundAsset = 
			Const.prefs.
			getString("prefs_background", "wallpapers/wallpaper01.jpg");

		if(portrait)
			return Assets.getTexture(backgroundAsset);
		// The text "_land" is inserted after the first 10 characters. The default
		// "wallpapers/wallpaper01.jpg" becomes "wallpapers_land/wallpaper01.jpg". A path shorter
		// than 10 characters makes substring throw.
		backgroundAsset = backgroundAsset.substring(0, 10) + "_land" + backgroundAsset.substring(10, backgroundAsset.length());
		return Assets.getTexture(backgroundAsset);
	}

	/** 
	 * refer to official libGDX docs
	 */
	public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset ){
	}


	/** Initialize the effects data mapping them with properties */
	private void initializeEffects() {
		
		// Every reference is dropped so that each enabled effect is rebuilt below from the current
		// preferences; the ==null checks that follow are therefore always true here.
		leavesManager = null;
		petalsManager = null;
		balloonsManager = null;
		bubblesManager = null ;
		particlesManager = null;
		butterfliesManager = null;
		rainDropManager = null;
		waterRipples = null;
		waterRipples2  = null;
		// The old texture is released before the texture for the current orientation is loaded. A
		// square frame counts as landscape, because portrait needs height strictly greater than
		// width.
		if(texture!=null) texture.dispose();
		int frameHeight  = g.b.getHeight();
		int frameWidth  = g.b.getWidth();
		texture = getTexture(frameHeight>frameWidth);
        if((leavesEffectEnabled) &&(leavesManager==null))
        	leavesManager =new LeavesPetalsManager(orthoCamera, leavesQuantity,leavesSpeed,leavesSize,"prefs_leaves"); 
        if((petalsEffectEnabled)&&(petalsManager==null) )
        	petalsManager = new LeavesPetalsManager(orthoCamera,petalsQuantity,petalsSpeed,petalsSize,"prefs_petals"); 
        if((balloonsEffectEnabled)&&(balloonsManager==null))
        	balloonsManager =new BubbleBallonsManager(orthoCamera,balloonsQuantity,balloonsSpeed,balloonsSize,"prefs_balloons");
        if((bubblesEffectEnabled)&&(bubblesManager==null)) 
        	bubblesManager = new BubbleBallonsManager(orthoCamera,bubblesQuantity,bubblesSpeed,bubblesSize,"prefs_bubbles");
        if((particleEffectEnabled)&&(particlesManager==null))       	
        	particlesManager =new ParticlesManager(orthoCamera,particleQuantity,particleSpeed,particleSize );
        if((butterfliesEffectEnabled)&&(butterfliesManager==null))       	
        	butterfliesManager = new ButterfliesManager(orthoCamera,butterfliesQuantity,butterfliesSpeed,butterfliesSize );
        // Only one background path is built: rain gets its own texture from a second getTexture
        // call plus the shared sprite batch, and otherwise the water grids are created.
        if(rainDropEffectEnabled) 	{
        	rainDropManager = new RainDropManager(getTexture(frameHeight>frameWidth), spriteBatch, rainDensity, rainSpeed,rainSize,autoScrollEnabled);
        }else {
        
        	launchWaterRiple( frameWidth, frameHeight);
        	
        }
    	// resize runs launchWaterRiple again in water mode, so the grids built just above are
    	// replaced at the same size.
    	this.resize(frameWidth, frameHeight);

	}

	/**  Create the rectangles with a texture mapped depending of the screen size.
	 *   @param width for multiple monitor android users you need pass the X screen resolution
	 * 	 @param height for multiple monitor android users you need pass the Y screen resolution 
	 * */
	private void launchWaterRiple( int width, int height) {
		this.waterRipples  = null;
		waterRipples2 = null;
		// Below 200 pixels on either side this gives null and both grids stay null, so render
		// draws no background.
		Vector3 returnVec =  resetCamera(width, height);
		if(returnVec==null) return;
		// returnVec.x already holds width/cell*OFFSET, so the column count carries OFFSET twice;
		// the short casts truncate any fraction.
		short cellPixelsX = (short)(returnVec.x*OFFSET);
		short cellPixelsY = (short)(returnVec.y);
		boolean portrait = height>width;     
		texture = getTexture(portrait);
		// This centres a grid that is OFFSET times wider than the viewport. With a viewport 20
		// wide and a grid 30 wide it starts at -5, half of the overflow on each side.
		float initPos = (camera.viewportWidth-camera.viewportWidth*OFFSET)/2;
		// In auto mode the first grid starts at 0 and the second at one grid width, so they abut
		// with no gap.
		if(autoScrollEnabled) {
			waterRipples2 = new WaterRipples(returnVec.z,camera.viewportWidth*OFFSET,0, cellPixelsX,cellPixelsY,texture);
			initPos = 0;
		}
		this.waterRipples = new WaterRipples(returnVec.z,initPos,0, cellPixelsX,cellPixelsY,texture);
	}

	/**  Load all preferences. 
	 * */
	private void loadPrefs() {
		// The effects keyed by a string are enabled unless their trimmed value equals "None".
		// Butterflies default to "Random", so they are on when the key is absent, while leaves,
		// petals, balloons and bubbles default to off.
		waterEffectEnabled = 
			Const.
			prefs.
			getBoolean("prefs_water", false);

		onTouchScrollEfectEnabled = 
				Const.
				prefs.
				getString("prefs_scrolling", "on touch").equals("on touch");

		this.autoScrollEnabled =
				Const.
				prefs.
				getString("prefs_scrolling", "on touch").equals("auto");
		this.gyroscopeEffectEnabled =
				Const.
				prefs.
				getString("prefs_scrolling", "on touch").equals("gyroscope");

		petalsEffectEnabled = !
				Const.
				prefs.
				getString("prefs_petals", "None").trim().equals("None");
		petalsQuantity = 
				Const.
				prefs.
				getString("prefs_petals_quantity", "medium");
		petalsSize = 
				Const.
				prefs.
				getString("prefs_petals_size", "normal");
		petalsSpeed = 
				Const.
				prefs.
				getString("prefs_petals_speed", "medium");



		leavesEffectEnabled =  !
				Const.
				prefs.
				getString("prefs_leaves", "None").trim().equals("None");

		leavesQuantity = 
				Const.
				prefs.
				getString("prefs_leaves_quantity", "medium");

		leavesSize = 
				Const.
				prefs.
				getString("prefs_leaves_size", "normal");
		leavesSpeed = 
				Const.
				prefs.
				getString("prefs_leaves_speed", "medium");

		// Unlike the other keys, this read passes no default value.
		particleEffectEnabled = 
				Const.
				prefs.
				getBoolean("prefs_particle");
		
		particleSpeed = 
				Const.
				prefs.
				getString("prefs_particle_speed", "medium");
		particleQuantity = 
				Const.
				prefs.
				getString("prefs_particle_quantity", "medium");
		particleSize = 
				Const.
				prefs.
				getString("prefs_particle_size", "normal");

		butterfliesEffectEnabled = !
				Const.
				prefs.
				getString("prefs_butterflies", "Random").trim().equals("None");

		butterfliesQuantity = 
				Const.
				prefs.
				getString("prefs_butterflies_quantity", "medium");

		// Butterflies default to size "medium" and speed "normal", the reverse of the other
		// effects' size "normal" and speed "medium" defaults.
		butterfliesSize = 
				Const.
				prefs.
				getString("prefs_butterflies_size", "medium");

		butterfliesSpeed = 
				Const.
				prefs.
				getString("prefs_butterflies_speed", "normal");

		rainDropEffectEnabled = Const.
				prefs.
				getBoolean("prefs_rain",false);

		rainDensity = 
				Const.
				prefs.
				getString("prefs_rain_density", "medium");
		rainSpeed = 
				Const.
				prefs.
				getString("prefs_rain_speed", "normal");
		
		rainSize = 
				Const.
				prefs.
				getString("prefs_rain_size", "medium");
		
		balloonsEffectEnabled =
				!Const.prefs.
				getString("prefs_balloons", "None").trim().equals("None");
		balloonsQuantity  = 
				Const.
				prefs.
				getString("prefs_balloons_quantity", "medium");
		balloonsSize  = 
				Const.
				prefs.
				getString("prefs_balloons_size", "normal");
		balloonsSpeed  = 
				Const.
				prefs.
				getString("prefs_balloons_speed", "medium");

		bubblesEffectEnabled  = !
				Const.
				prefs.
				getString("prefs_bubbles", "None").trim().equals("None");
		bubblesQuantity  = 
				Const.
				prefs.
				getString("prefs_bubbles_quantity", "medium");
		bubblesSpeed  = 
				Const.
				prefs.
				getString("prefs_bubbles_speed", "medium");
		bubblesSize  = 
				Const.
				prefs.
				getString("prefs_bubbles_size", "normal");
		// getTexture reads this key again and overwrites backgroundAsset, adding "_land" in
		// landscape.
		backgroundAsset = 
				Const.
				prefs.
				getString("prefs_background", "wallpapers/wallpaper01.jpg");
	}

	/**  Creates a new perspective camera sized in grid cells for the given screen size.
	 *  
	 * @param width the screen width
	 * @param height the screen height
	 * @return a new coordinated based on the camera, or null when the screen is smaller than 200 pixels
	 */
	private Vector3 resetCamera( int width, int height) {
		// camera is cleared first, so a screen that is too small leaves it null. Callers must
		// check the null return before using camera.
		camera=null;
		if(width<200||height<200)return null;
		// Board size is counted in cells, not pixels. For example, a height of 1920 with a cell
		// dimension of 20 would give 96 rows. Only the column count is multiplied by OFFSET.
		short boardWidth = (short)(((float)width)/WaterRipples.CellSuggestedDimension*OFFSET); 
		short boardHeight = (short)(((float)height)/WaterRipples.CellSuggestedDimension);
		camera = new j_2(boardWidth, boardHeight);
		((j_2)camera).zoom = 1.0f;
		// The camera is centred on the board so that board cell coordinates fill the view.
		cameraX = camera.viewportWidth/2;
		camera.position.set(cameraX,
				camera.viewportHeight/2,
				0);
		// The grid depth lies one fifth of the way from near to far, in front of the camera. With
		// the camera at z 0, near 1 and far 100 this gives -(1+19.8) = -20.8.
		float gridZ  = camera.position.z - ( camera.near +(camera.far- camera.near)/5) ;
		float gridX =  camera.viewportWidth/2;
		float gridY = camera.viewportHeight/2;
		gridCentre.set(gridX,gridY,gridZ);
		camera.update();
		// The columns, rows and depth are packed into x, y and z for launchWaterRiple and touchUp.
		return new Vector3(boardWidth,boardHeight,gridZ);
	}

	@Override
	public void create() {
		// Assets must be initialised before initializeEffects loads the background texture.
		Assets.init();
		g.a.setLogLevel(3);
		g.d.setInputProcessor(this);
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		// Preferences must load before initializeEffects, because its flags and strings pick and
		// configure the managers.
		this.loadPrefs();
		spriteBatch = new com.badlogic.gdx.graphics.g2d.k_2();
		initializeEffects();
		fpsLogger = new FPSLogger();

	}
	private FPSLogger fpsLogger;


	@Override
	public void dispose() {
		// Each manager and grid is disposed only if it was built, and Assets is disposed last,
		// after its users.
		g.a.log("opengllw","Disposing assets..");
		if(rainDropManager!=null) 	rainDropManager.dispose();
		if(butterfliesManager!=null) butterfliesManager.dispose();
		if(leavesManager!=null) leavesManager.dispose();
		if(petalsManager!=null)  petalsManager.dispose();
		if(balloonsManager!=null)  balloonsManager.dispose();
		if(bubblesManager!=null)  bubblesManager.dispose();
		if(particlesManager!=null)  particlesManager.dispose();
		if(spriteBatch!=null)  spriteBatch.dispose();
		if(waterRipples!=null)  waterRipples.dispose();
		if(waterRipples2!=null)  waterRipples2.dispose();
		Assets.dispose();
		


	}

	@Override
	public void pause() {
		// The whole scene is torn down and the asset manager is emptied; resume rebuilds
		// everything in the same order as create.
		dispose();
		Assets.assetManager.clear();
	}

	@Override
	public void render() {
		// Advancing the asset manager every frame lets queued assets finish loading while
		// rendering continues.
		Assets.assetManager.update();

		float delta = g.b.getDeltaTime();

		// Rain and water are exclusive. In the water branch the first grid is drawn, tilt is
		// applied, the second grid is drawn, and only then is auto scroll advanced for the next
		// frame.
		if((rainDropEffectEnabled) && (rainDropManager!=null)){
			rainDropManager.render();
			this.rollBackground(gyroscopeEffectEnabled);
		} else	if((waterRipples!=null)){

			texture.bind();
			waterRipples.render(camera,false);
			this.rollBackground(gyroscopeEffectEnabled);
			// When waterRipples exists in auto mode, waterRipples2 exists too, because
			// launchWaterRiple creates it first.
			if(this.autoScrollEnabled)  this.waterRipples2.render(camera,false);
			autoScrollBackground();
		}



		// The overlays draw in orthoCamera space after the background, so later effects in this
		// order appear on top. Each manager renders before it updates, so a frame shows the state
		// from the previous step.
		spriteBatch.setProjectionMatrix(orthoCamera.combined); 
		spriteBatch.begin();

		if((particleEffectEnabled) && (particlesManager!=null)) {
			
			particlesManager.render(spriteBatch, delta);
			particlesManager.update();
		}
		if((leavesEffectEnabled)&& (leavesManager!=null))			{
			leavesManager.render(spriteBatch);
			leavesManager.update();
		}
		if((petalsEffectEnabled) && (petalsManager!=null)){
			petalsManager.render(spriteBatch);
			petalsManager.update();
		}
		if((bubblesEffectEnabled) && (bubblesManager!=null)){
			bubblesManager.render(spriteBatch);
			bubblesManager.update();
		}
		if((balloonsEffectEnabled) && (balloonsManager!=null)){ 
			balloonsManager.render(spriteBatch);
			balloonsManager.update();
		}
		if((butterfliesEffectEnabled) && (butterfliesManager!=null)){ 
			butterfliesManager.render(spriteBatch);
			butterfliesManager.update();
		}
		spriteBatch.end();         
	
	}

	/**  trap the resize event for the screen or the screen orientation and if windows is reshaped the borders */
	@Override
	public void resize(int width, int height) {
		// In water mode every resize rebuilds both grids, which resets any scroll offset to its
		// starting position.
		orthoCamera.resize();
		if (!rainDropEffectEnabled) this.launchWaterRiple( width, height);
		if ((rainDropEffectEnabled)&&(rainDropManager!=null)){
			boolean portrait = height>width;
			rainDropManager.resize(width, height,getTexture(portrait));
		}

	}

	@Override
	public void resume() {
		// This repeats create without the FPSLogger; the input processor registered in create is
		// not registered again.
		Assets.init();
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		this.loadPrefs();
		spriteBatch = new com.badlogic.gdx.graphics.g2d.k_2();
		initializeEffects();		
	}

	// INPUT
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	// Touch listener

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The inner if is the only body of the outer one. A pointer-0 release at exactly its
		// touch-down point, with water enabled, counts as a tap.
		if(pointer==0)  //Make some gestures to reset camera coordinate on water zoom.
		if ((xTouchDown == screenX) && (yTouchDown == screenY) && waterEffectEnabled)
		{
			// A new camera object replaces the old one, but only the first grid's depth is
			// updated; the second grid keeps its own.
			Vector3 returnVec = resetCamera(g.b.getWidth(),g.b.getHeight());
			if(returnVec==null || waterRipples==null)return false;
			waterRipples.updateZ(returnVec.z); 
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Overlay effects take positions unprojected into orthoCamera space, while the water grids
		// take the raw screen x and y together with camera.
		Vector3 touchPoint = new Vector3(x,y,0);
		orthoCamera.unproject(touchPoint);
		if(waterRipples!=null){
			waterRipples.touchScreen(camera,x,y,waterEffectEnabled);
		}
		if(autoScrollEnabled){
			if(waterRipples2!=null){
				waterRipples2.touchScreen(camera,x,y,waterEffectEnabled); 
			}
		}
		// Only the first pointer sets the baseline that the drag, tap and scroll code use.
		if(pointer==0) {
			xTouchDown = x;
			yTouchDown = y;
		}
		// The managers are called without null checks, relying on initializeEffects having built
		// every enabled effect.
		if(leavesEffectEnabled ) {
			leavesManager.blowLeaves(touchPoint.x,touchPoint.y); 
		}
		if(petalsEffectEnabled ) {
			petalsManager.blowLeaves(touchPoint.x,touchPoint.y); 
		}
		if(balloonsEffectEnabled ) {
			balloonsManager.blowLeaves(touchPoint.x,touchPoint.y); 
		}
		if(bubblesEffectEnabled ){
			bubblesManager.blowLeaves(touchPoint.x,touchPoint.y); 
		}
		if(butterfliesEffectEnabled ) {
			butterfliesManager.blow(touchPoint.x,touchPoint.y); 
		}
		if(particleEffectEnabled ){ 
			particlesManager .blowParticles(touchPoint.x,touchPoint.y); 
			particlesManager .onTouchParticleEffect(touchPoint.x,touchPoint.y);
		}
		return false;
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Vector3 touchPoint = new Vector3(x, y, 0);
		orthoCamera.unproject(touchPoint);
		// Each drag event moves the rain by 10 units. With a viewport 100 wide and a margin of
		// 150, rightLimit is -50: left drags step 0, -10, -20, -30, -40 and then stop, because -40
		// is not above -40.
		if(rainDropEffectEnabled) {
			if((rainDropManager!=null)&&onTouchScrollEfectEnabled) {
				float effectSpeed = 10;
				float visibleCameraWidth = rainDropManager.camera.viewportWidth;
				float margin = visibleCameraWidth* Const.OFFSET;
				float rightLimit = visibleCameraWidth-margin;
				// The direction comes from the touch-down x, not from the previous event, so every
				// drag event moves the background the same way while the finger stays on that
				// side.
				if (x-xTouchDown<0 ) 
					if(rainDropManager.xPos>rightLimit+(effectSpeed))
						rainDropManager.xPos-= effectSpeed; 
				if (x-xTouchDown>0)
					if(rainDropManager.xPos< -(effectSpeed))
						rainDropManager.xPos+=effectSpeed;
			}
		} else {
			if(waterRipples !=null){
				waterRipples.touchScreen(camera,x,y,waterEffectEnabled); 
			}
			if(autoScrollEnabled){
				if(waterRipples2!=null){
					waterRipples2.touchScreen(camera,x,y,waterEffectEnabled); 
				}
			}
			// The water grid moves 0.5 per drag event, stopping leftward near ceil(rightLimit)+0.5
			// and rightward at -0.5.
			float effectSpeed = 0.5f;
			if(waterRipples !=null) 
				if(onTouchScrollEfectEnabled)
				{
					float visibleCameraWidth = camera.viewportWidth;
					float margin = visibleCameraWidth* Const.OFFSET;
					float rightLimit = visibleCameraWidth-margin;

					if ((x-xTouchDown<0) && (waterRipples.posx>Math.ceil(rightLimit)+(effectSpeed)))
						waterRipples.posx-= effectSpeed; 
					else if (x-xTouchDown>0) 
						if(waterRipples.posx< -0.5f)  
							waterRipples.posx += effectSpeed; 
				}  
		}
		// The particle emitter follows the finger in orthoCamera coordinates in both the rain and
		// the water branches.
		if(particleEffectEnabled ){ 
			particlesManager.updateEmitter(touchPoint.x,touchPoint.y);
		}
		return false;
	} 

	// roll background depending if the gyroscoope effect it's activated.
	private void rollBackground(boolean enabled) {
		// Tilt scrolling runs only when gyroscope mode is on and Peripheral.Compass is reported
		// available; the roll reading must go past plus or minus 5 before anything moves.
		if((enabled) )
			if(g.d.isPeripheralAvailable(Peripheral.Compass)) {
				if(rainDropEffectEnabled&&(rainDropManager!=null)) {
					float effectSpeed = 5; 
					float visibleCameraWidth = rainDropManager.camera.viewportWidth;
					float rightLimit = visibleCameraWidth- OFFSET *visibleCameraWidth;
					if(g.d.getRoll()<-effectSpeed)
						if(rainDropManager.xPos>rightLimit+effectSpeed)
							rainDropManager.xPos-=effectSpeed;
					if(g.d.getRoll()>effectSpeed)
						if(rainDropManager.xPos< -effectSpeed)
							rainDropManager.xPos+=effectSpeed;

				} else{
					float visibleCameraWidth = camera.viewportWidth;
					// The flooring plus the 1.0 margin used below keep the leftward stop one unit
					// inside the limit.
					final double rightLimit =  Math.floor(visibleCameraWidth- OFFSET *visibleCameraWidth);
					if(waterRipples !=null)this.waterRipples.touchScreen(camera,this.xTouchDown,this.yTouchDown,false);
					float tiltThreshold = 5;
					float effectSpeed = 0.1f;
					// Each frame past the threshold moves the grid 0.1 units, so holding a tilt
					// scrolls steadily rather than in a single jump.
					if(g.d.getRoll()<-tiltThreshold)
						if(waterRipples.posx>rightLimit+1.0)
							waterRipples.posx-=effectSpeed;
					if(g.d.getRoll()>tiltThreshold)
						if(waterRipples.posx< -0.5f)
							waterRipples.posx+=effectSpeed;  

				}
			}
		
	}

	// dumb
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	// dumb
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	// dumb
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	// dumb
	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
