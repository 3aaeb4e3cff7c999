// Stand-in for the common library's device tools.
package com.camocode.android.common.tools;

import android.app.ActivityManager;
import android.content.Context;

public class CMTools {
    public static boolean isGL20Available(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** The library's setup; the stand-in has nothing to set up. */
    public static void init(Context context) {
    }
}
