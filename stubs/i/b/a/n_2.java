// Stand-in for libGDX's Preferences: the named SharedPreferences of the current app.
package i.b.a;

import android.content.Context;
import android.content.SharedPreferences;

public class n_2 {
    private final String name;
    private SharedPreferences.Editor editor;

    n_2(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        // Looked up afresh on every call and opened with MODE_MULTI_PROCESS, whereas libGDX's
        // Android backend opens the file once in private mode.
        return a.context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public void a(String key, String value) {
        if (editor == null) editor = prefs().edit();
        editor.putString(key, value);
    }

    public void flush() {
        if (editor != null) editor.commit();
        editor = null;
    }
}
