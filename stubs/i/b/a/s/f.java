// Stand-in for libGDX's GL20: GL state calls, which do nothing here (nothing is rasterised).
package i.b.a.s;

public class f {
    public void glDepthMask(boolean depthMask) {
    }

    public void glEnable(int capability) {
    }

    public void glBlendFunc(int sFactor, int dFactor) {
    }

    public void glClear(int mask) {
    }

    public void glActiveTexture(int texture) {
    }
}
