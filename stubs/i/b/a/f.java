// Stand-in for libGDX's Files: internal files are the app's assets.
package i.b.a;

import android.content.res.AssetManager;

public class f {
    private final AssetManager assets;

    public f(AssetManager assets) {
        this.assets = assets;
    }

    public i.b.a.r.a internal(String path) {
        return new i.b.a.r.a(assets, path);
    }
}
