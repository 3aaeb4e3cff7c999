/*
 * Builds a fixed set of Butterfly objects from three preference strings and passes each blow,
 * update, render and dispose call on to every one of them. The constructor settles the
 * "prefs_butterflies" choice and reads the selected types. It then turns the strings into numbers
 * and loads the assets for those types. Only after that does it build the butterflies, fetching an
 * atlas for each.
 */
package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ButterfliesManager implements Const {
	
	private List<Butterfly> butterflies = new ArrayList<Butterfly>();
	private List<String> types;

	private float        sizeDividerPrefs;
	private int          quantityPrefs;
	private float        speedPrefs;
	
	private OrthoCamera  orthoCamera;

	public ButterfliesManager(OrthoCamera cam, String quantity, String speed, String size) {
		this.orthoCamera = cam;
		
		// Only a missing or "Random" stored value is written as "Random"; any other stored choice,
		// a blank one included, is left as is (getTypesStoredValues reads a blank one as "Random").
		if (Const.prefs.getString("prefs_butterflies", "Random").trim().equals("Random")) {
			Const.prefs.a("prefs_butterflies", "Random");
			Const.prefs.flush();
		}
	
		types = Tools.getTypesStoredValues("prefs_butterflies");
		initializeSettings(quantity, speed, size);
		Assets.load(types, "prefs_butterflies");
		initializeButterflies();
	}


	private l_2 getButterflyTextureAtlas() {

        return Assets.getTextureAtlas(types, "prefs_butterflies");

	}


	private void initializeButterflies() {

        while (butterflies.size() < this.quantityPrefs) {
            Butterfly butterfly = new Butterfly(speedPrefs, sizeDividerPrefs, getButterflyTextureAtlas(),orthoCamera);
            
            butterflies.add(butterfly);
        }

	}


    /**
     * A string outside the listed cases leaves its field at 0. An unknown quantity yields no
     * butterflies, and an unknown speed leaves every butterfly standing still. A null string makes
     * the switch throw NullPointerException.
     */
    private void initializeSettings(String quantity, String speed, String size) {
		switch (quantity) {
		case "few":
			quantityPrefs = 5;
			break;

		case "medium":
			quantityPrefs = 10;
			break;

		case "many":
			quantityPrefs = 20;
			break;
		}
		

		switch (speed) {

		case "slow":
			speedPrefs = 0.5f;
			break;

		case "normal":
			speedPrefs = 1f;
			break;

		case "fast":
			speedPrefs = 2f;
			break;
			
		}


		// Butterfly.render divides the frame size by this value, so a 64-pixel frame is drawn 51.2
		// pixels wide when small and about 85 pixels wide when large.
		switch (size) {

		case "small":
			sizeDividerPrefs = 1.25f;
			break;

		case "medium":
			sizeDividerPrefs = 1f;
			break;

		case "large":
			sizeDividerPrefs = 0.75f;
			break;
		}

	}

	public void blow(float touchX, float touchY) {
		for (Butterfly butt : butterflies) {
			butt.blow(touchX, touchY);
		}
	}

	public void dispose() {
		for (Butterfly butt : butterflies) {
			butt.dispose();
		}
		// With the list cleared, later blow, update and render calls do nothing.
		butterflies.clear();
	}


	public void render(k_2 spriteBatch) {
		for (Butterfly butt : butterflies) {
			butt.render(spriteBatch);
		}
	}

	public void update() {
		for (Butterfly butt : butterflies) {
			butt.update();
		}
	}
}
