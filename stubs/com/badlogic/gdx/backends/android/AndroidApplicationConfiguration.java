// Stand-in for libGDX's AndroidApplicationConfiguration: which sensors the input uses.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** Use the accelerometer. */
    public boolean useAccelerometer;
    /** Use the compass (needs the accelerometer and magnetic field sensors). */
    public boolean useCompass;
}
