// Stand-in for libGDX's Color: red, green, blue, alpha.
package i.b.a.s;

public class b {
    public static final b e = new b(1, 1, 1, 1);
    public static final b g = new b(0x7f / 255f, 0x7f / 255f, 0x7f / 255f, 1);

    public float a, b, c, d;

    public b(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }
}
