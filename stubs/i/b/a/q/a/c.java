// Stand-in for libGDX's AndroidApplicationConfiguration: which sensors the input uses.
package i.b.a.q.a;

public class c {
    /** Use the accelerometer. */
    public boolean h;
    /** Use the compass (needs the accelerometer and magnetic field sensors). */
    public boolean j;
}
