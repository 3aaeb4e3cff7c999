// Stand-in for AppCompat's activity (shrunk name androidx.appcompat.app.d): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class d extends Activity {
}
