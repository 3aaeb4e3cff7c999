// Stand-in for libGDX's Pixmap, for its Format enum only.
package i.b.a.s;

public class k_2 {
    public enum c { RGBA8888 }
}
