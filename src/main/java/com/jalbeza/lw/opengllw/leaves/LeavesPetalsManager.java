/*
 * Turns text settings into numbers, loads the textures for the types stored under prefs, and
 * builds that many leaves. It then passes update, render, blow and dispose calls on to every leaf.
 * The constructor order matters: types must be read before Assets.load and getLeafTexture use
 * them, and the settings must be parsed before the fill loop reads quantityPrefs.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class LeavesPetalsManager implements Const {

	private String prefs;
	private int quantityPrefs, speedPrefs;
	private float sizeDividerPrefs;
	private OrthoCamera orthoCamera;
	private List<Leaf> leaves = new ArrayList<Leaf>();
	private List<String> types;

	public LeavesPetalsManager(OrthoCamera orthoCamera, String quantity,
			String speed, String size, String prefs) {
		this.orthoCamera = orthoCamera;
		this.prefs = prefs;
		types = Tools.getTypesStoredValues(prefs);
		initializeSettings(quantity, speed, size);
		Assets.load(types, prefs);
		initializeLeaves();
	}

	private l_2.b getLeafTexture() {
		l_2 textureAtlas = Assets.getTextureAtlas(types, prefs);
		// MathUtils.random(int, int) includes both ends, so every region from 0 to size - 1 can be
		// chosen, and each leaf picks on its own.
		int index = MathUtils.random(0, textureAtlas.getRegions().size - 1);
		return textureAtlas.getRegions().get(index);
	}

	private void initializeLeaves() {
		// Tops the list up to quantityPrefs, so a count of 0 creates no leaves.
		while (leaves.size() < quantityPrefs) {
			Leaf leaf = new Leaf(speedPrefs, sizeDividerPrefs, getLeafTexture(),
					orthoCamera);
			leaves.add(leaf);
		}
	}

	/**
	 * A string that matches no case leaves its field at 0. That means no leaves, leaves with zero
	 * base speed, or a size divider of 0, which makes the sprite size infinite through float
	 * division. A null string makes the switch throw NullPointerException.
	 */
	private void initializeSettings(String quantity, String speed, String size) {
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
		// A larger divider means a smaller sprite: "small" halves the texture size, and "large"
		// keeps it as it is.
		switch (size) {
		case "small":
			sizeDividerPrefs = 2;
			break;
		case "medium":
			sizeDividerPrefs = 1.5f;
			break;
		case "large":
			sizeDividerPrefs = 1f;
			break;
		}

	}

	public void blowLeaves(float x, float y) {
		for (Leaf leaf : leaves) {
			leaf.blow(x, y);
		}
	}

	public void dispose() {
		for (Leaf leaf : leaves) {
			leaf.dispose();
		}
		// Clearing the list means later update, render or blow calls do nothing.
		leaves.clear();
	}

	public void render(k_2 spriteBatch) {
		for (Leaf leaf : leaves) {
			leaf.render(spriteBatch);
		}
	}

	public void update() {
		for (Leaf leaf : leaves) {
			leaf.update();
		}
	}
}
