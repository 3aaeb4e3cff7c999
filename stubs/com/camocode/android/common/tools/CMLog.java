// Stand-in for the common library's logger switch: the stand-ins log nothing.
package com.camocode.android.common.tools;

public class CMLog {
    public static void setLoggerEnabled(boolean enabled) {
    }
}
