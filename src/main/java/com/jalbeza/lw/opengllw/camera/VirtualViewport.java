/*
 * Works out how large a visible area must be so that one of the virtual dimensions is kept exactly
 * and the other grows to match the screen's aspect ratio, so content never gets squeezed. The
 * no-argument getters feed the width and height of g.b into the two-argument versions.
 */
package com.jalbeza.lw.opengllw.camera;

import i.b.a.g;

public class VirtualViewport {

	float virtualWidth, virtualHeight;

	public VirtualViewport(float virtualWidth, float virtualHeight) {
		this(virtualWidth, virtualHeight, false);
	}

	public float getHeight() {
		return getHeight(g.b.getWidth(), g.b.getHeight());
	}

	public float getVirtualHeight() {
		return virtualHeight;
	}

	public float getVirtualWidth() {
		return virtualWidth;
	}

	public float getWidth() {
		return getWidth(g.b.getWidth(), g.b.getHeight());
	}

	public VirtualViewport(float virtualWidth, float virtualHeight, boolean useDensity) {
		this.virtualWidth = virtualWidth;
		this.virtualHeight = virtualHeight;

	}

	/**
	 * Compares aspect ratios: on a wider screen the virtual height is kept, otherwise the height
	 * grows. For virtual 480x800 (0.6) on 1080x1920 (0.5625) this gives 480 / 0.5625 = 853.33.
	 */
	public float getHeight(float screenWidth, float screenHeight) {
		float virtualAspect = virtualWidth / virtualHeight;
		float aspect = screenWidth / screenHeight;

		// Ratios within 0.01 of each other count as equal and take the first branch, which avoids
		// small rounding jumps.
		if (aspect > virtualAspect || (Math.abs(aspect - virtualAspect) < 0.01f)) {
			return virtualHeight;
		} else {
			return virtualWidth / aspect;
		}

	}

	/**
	 * Uses the same test as getHeight, so the pair always keeps the screen's ratio. For virtual
	 * 480x800 on 1200x1600 (0.75) it gives 800 * 0.75 = 600 wide.
	 */
	public float getWidth(float screenWidth, float screenHeight) {

		float virtualAspect = virtualWidth / virtualHeight;
		float aspect = screenWidth / screenHeight;

		if (aspect > virtualAspect || (Math.abs(aspect - virtualAspect) < 0.01f)) {
			return virtualHeight * aspect;
		} else {
			return virtualWidth;
		}

	}

}
