// Stand-in for libGDX's AssetManager: loads queued textures and atlases from the assets,
// synchronously, one instance per path.
package i.b.a.o;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class e {
    private final Map<String, Object> loaded = new LinkedHashMap<String, Object>();
    private final List<Object[]> queue = new ArrayList<Object[]>();

    public void load(String path, Class<?> type) {
        load(path, type, null);
    }

    public void load(String path, Class<?> type, TextureLoader.TextureParameter params) {
        queue.add(new Object[]{path, type, params});
    }

    public void finishLoading() {
        while (!queue.isEmpty()) {
            Object[] next = queue.remove(0);
            String path = (String) next[0];
            // A path already loaded is skipped without reference counting, so a second load under
            // another type is silently dropped, where libGDX counts references and rejects a type
            // clash.
            if (loaded.containsKey(path)) continue;
            loaded.put(path, create(path, (Class<?>) next[1], (TextureLoader.TextureParameter) next[2]));
        }
    }

    private Object create(String path, Class<?> type, TextureLoader.TextureParameter params) {
        if (type == l_2.class) return new l_2(i.b.a.g.e.internal(path));
        // Only two asset types have loaders, and an unknown type fails here at finishLoading, not
        // at load as in libGDX.
        if (type != i.b.a.s.m_2.class) throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        i.b.a.s.m_2 texture = new i.b.a.s.m_2(i.b.a.g.e.internal(path));
        if (params != null) texture.setFilter(params.minFilter, params.magFilter);
        return texture;
    }

    public <T> T get(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (!type.isInstance(asset)) throw new GdxRuntimeException("Asset not loaded: " + path);
        return type.cast(asset);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String path) {
        if (!loaded.containsKey(path)) throw new GdxRuntimeException("Asset not loaded: " + path);
        return (T) loaded.get(path);
    }

    public boolean update() {
        // Empties the whole queue in one call and always reports done, where libGDX loads a step
        // at a time.
        finishLoading();
        return true;
    }

    public void clear() {
        for (Object asset : loaded.values()) {
            if (asset instanceof l_2) ((l_2) asset).dispose();
            else ((i.b.a.s.m_2) asset).dispose();
        }
        loaded.clear();
        queue.clear();
    }

    public void dispose() {
        clear();
    }
}
