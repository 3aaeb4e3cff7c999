// Stand-in for libGDX's Camera: viewport, position, clipping planes and the combined matrix.
package i.b.a.s;

import com.badlogic.gdx.math.Matrix;
import com.badlogic.gdx.math.Vector3;

public abstract class a {
    public final Vector3 position = new Vector3();
    public float near = 1, far = 100;
    public float viewportWidth, viewportHeight;
    public final Matrix combined = new Matrix();

    public abstract void update();
}
