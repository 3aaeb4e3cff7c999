// Stand-in for libGDX's scene2d Actor: a base class with nothing called on it.
package i.b.a.u.a;

public class b {
}
