// Stand-in for libGDX's FileHandle, for internal files only: an asset path read through the
// app's AssetManager.
package i.b.a.r;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class a {
    private final AssetManager assets;
    private final String path;

    public a(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path.replace('\\', '/');
    }

    public String path() {
        return path;
    }

    public a parent() {
        return new a(assets, path.substring(0, Math.max(0, path.lastIndexOf('/'))));
    }

    public a child(String name) {
        return new a(assets, path.isEmpty() ? name : path + "/" + name);
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path + " (Internal)", e);
        }
    }

    public String readString() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = read()) {
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // Always decodes as UTF-8, whereas libGDX's readString() with no charset uses the
            // platform default.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path + " (Internal)", e);
        }
    }
}
