// Stand-in for libGDX's Android application: log, preferences and type of the running app.
package i.b.a;

import android.content.Context;
import android.util.Log;

public class a {
    public enum a_2 { Android, Desktop }

    /** The latest app's context: preferences resolve against it at each call. */
    static Context context;
    private int logLevel = 2;

    public a(Context context) {
        a.context = context;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void log(String tag, String message) {
        if (logLevel >= 2) Log.i(tag, message);
    }

    public n_2 getPreferences(String name) {
        return new n_2(name);
    }

    public a_2 getType() {
        return a_2.Android;
    }
}
