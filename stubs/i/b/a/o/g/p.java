// Stand-in for libGDX's TextureLoader: only its parameters class is used.
package i.b.a.o.g;

public class p {
    /** Texture parameters: c_3 generate mipmaps, f min filter, g mag filter. */
    public static class b {
        public boolean c_3;
        public i.b.a.s.m_2.b f = i.b.a.s.m_2.b.Nearest, g = i.b.a.s.m_2.b.Nearest;
    }
}
