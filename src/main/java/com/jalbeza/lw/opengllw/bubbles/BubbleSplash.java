/*
 * Plays the bubble_splash frames once around a fixed point. The constructor builds a non-looping
 * animation from the regions of the "bubbles/bubble_splash.pack" asset. render advances
 * elapsedTime before each draw, and isAnimationFinished turns true once that time passes the last
 * frame.
 */
package com.jalbeza.lw.opengllw.bubbles;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.m_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;

import i.b.a.g;

public class BubbleSplash extends Actor implements Const {
	
	private static final int SplashBlue = 0,
							 SplashGreen = 1,
							 SplashOrange = 2,
							 SplashPink = 3,
							 SplashRed = 4,
							 SplashYellow = 5;
	
	private Animation<m_2> animation;
	private l_2 textureAtlas;
	
	private float elapsedTime = 0f;
	private float x, y;
	
	public BubbleSplash(int splashType, float x, float y, boolean left) {
		
		this.x = x;
		this.y = y;
		
		textureAtlas = Assets.assetManager.get("bubbles/bubble_splash.pack");
		
		// Each region is held for 0.1 s, so with 8 regions the splash is finished after 0.8 s.
		animation = new Animation<m_2>(0.1f, textureAtlas.getRegions());
		
	}
	
	public boolean isAnimationFinished() {
		return animation.isAnimationFinished(elapsedTime);
	}
	
	public void render(k_2 spriteBatch) {
		elapsedTime += g.b.getDeltaTime();
		// The point is placed at the first region's horizontal centre and a quarter of its height
		// up, so a 64 by 64 frame at (100, 200) is drawn at (68, 184). Past the end, the last
		// frame is returned.
		spriteBatch.draw(animation.getKeyFrame(elapsedTime, false), 
				x - textureAtlas.getRegions().get(0).packedWidth / 2,
				y - textureAtlas.getRegions().get(0).packedHeight / 4);
	}

}
