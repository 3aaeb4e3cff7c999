package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.Const;

import i.b.a.g;
import i.b.a.s.j_2;

/**
 * Orthographic camera sized by a VirtualViewport of the reference resolution, so one axis keeps
 * its virtual size and the other follows the screen's aspect.
 */
public class OrthoCamera extends j_2 {

	VirtualViewport virtualViewport;

	public OrthoCamera() {
		virtualViewport = new VirtualViewport(Const.WIDTH, Const.HEIGHT);
	}

	public void resize() {
		viewportWidth = virtualViewport.getWidth();
		viewportHeight = virtualViewport.getHeight();
		position.set(viewportWidth / 2, viewportHeight / 2, 0);
		update();
	}

	/**
	 * Turns a screen point (pixels, y down) into camera units in place, y up from the bottom.
	 */
	public Vector3 unproject(Vector3 touch) {
		float x = position.x + (touch.x / g.b.getWidth() - 0.5f) * viewportWidth * zoom;
		float y = position.y + (0.5f - touch.y / g.b.getHeight()) * viewportHeight * zoom;
		touch.set(x, y, touch.z);
		return touch;
	}
}
