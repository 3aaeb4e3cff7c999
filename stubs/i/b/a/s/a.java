// Stand-in for libGDX's Camera: viewport, position, clipping planes and the combined matrix.
package i.b.a.s;

import com.badlogic.gdx.math.Matrix;
import com.badlogic.gdx.math.n_2;

public abstract class a {
    public final n_2 position = new n_2();
    public float near = 1, far = 100;
    public float viewportWidth, viewportHeight;
    public final Matrix combined = new Matrix();

    public abstract void update();
}
