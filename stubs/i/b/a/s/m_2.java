// Stand-in for libGDX's Texture: an image's path and pixel size (read from the file); binding
// is recorded per texture unit.
package i.b.a.s;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class m_2 {
    public static final m_2[] bound = new m_2[32];
    public final String path;
    private final int width, height;

    public m_2(i.b.a.r.a file) {
        path = file.path();
        try (InputStream in = file.read()) {
            BufferedImage image = ImageIO.read(in);
            if (image == null) throw new GdxRuntimeException("Couldn't load file: " + path);
            width = image.getWidth();
            height = image.getHeight();
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + path, e);
        }
    }

    public m_2(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void bind() {
        bind(0);
    }

    public void bind(int unit) {
        bound[unit] = this;
    }

    /** Filtering is GL state: nothing to keep here. */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    public void dispose() {
        // There is no GL texture to delete, so disposing only clears the unit slots that still
        // point to this texture.
        for (int unit = 0; unit < bound.length; unit++) if (bound[unit] == this) bound[unit] = null;
    }
}
