// Stand-in for libGDX's OrthographicCamera: combined = orthographic projection x view.
package i.b.a.s;

import com.badlogic.gdx.math.Matrix;

public class j_2 extends a {
    public float zoom = 1;
    private boolean yDown;
    private final Matrix view = new Matrix();

    public j_2() {
        near = 0;
    }

    public j_2(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        near = 0;
        update();
    }

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        this.yDown = yDown;
        position.set(zoom * viewportWidth / 2, zoom * viewportHeight / 2, 0);
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    @Override
    public void update() {
        // Only combined is kept, with the view built from position and yDown, with no separate
        // projection, inverse or frustum as in libGDX.
        combined.setToOrtho(zoom * -viewportWidth / 2, zoom * viewportWidth / 2,
                zoom * -viewportHeight / 2, zoom * viewportHeight / 2, near, far)
                .mul(view.setToView(position.x, position.y, position.z, yDown));
    }
}
