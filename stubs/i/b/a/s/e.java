// Stand-in for libGDX's FPSLogger: made, never logged from.
package i.b.a.s;

public class e {
}
