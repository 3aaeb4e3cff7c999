// Stand-in for libGDX's GL20: GL state calls, which do nothing here (nothing is rasterised).
package i.b.a.s;

public class f {
    public void m0(boolean depthMask) {
    }

    public void c(int capability) {
    }

    public void P(int sFactor, int dFactor) {
    }

    public void I(int mask) {
    }

    public void j(int texture) {
    }
}
