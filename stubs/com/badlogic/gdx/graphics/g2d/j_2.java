// Stand-in for libGDX's Sprite: a region with position, size, origin and rotation kept as 20
// vertex floats (x, y, colour, u, v per corner), updated in place as libGDX does.
package com.badlogic.gdx.graphics.g2d;

public class j_2 extends m_2 {
    private final float[] vertices = new float[20];
    private float x, y, w, h, originX, originY, rotation;
    private boolean dirty = true;

    public j_2(i.b.a.s.m_2 texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public j_2(i.b.a.s.m_2 texture, int srcX, int srcY, int srcW, int srcH) {
        super(texture, texture.path);
        setRegion(srcX, srcY, srcW, srcH);
        init();
    }

    public j_2(m_2 region) {
        super(region);
        init();
    }

    private void init() {
        // Only u and v are written, so the colour floats (every fifth one from index 2) stay zero,
        // whereas libGDX's Sprite writes packed opaque white there.
        float[] uv = {u, v2, u, v, u2, v, u2, v2};
        for (int i = 0; i < 4; i++) {
            vertices[i * 5 + 3] = uv[i * 2];
            vertices[i * 5 + 4] = uv[i * 2 + 1];
        }
        setSize(width, height);
        setOrigin(width / 2f, height / 2f);
    }

    public void setSize(float width, float height) {
        w = width;
        h = height;
        if (dirty || rotation != 0) {
            dirty = true;
            return;
        }
        vertices[0] = vertices[5] = x;
        vertices[10] = vertices[15] = x + w;
        vertices[1] = vertices[16] = y;
        vertices[6] = vertices[11] = y + h;
    }

    public void setPosition(float nx, float ny) {
        if (!dirty) {
            for (int i = 0; i < 20; i += 5) {
                vertices[i] += nx - x;
                vertices[i + 1] += ny - y;
            }
        }
        x = nx;
        y = ny;
    }

    public void setOrigin(float ox, float oy) {
        originX = ox;
        originY = oy;
        dirty = true;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
        dirty = true;
    }

    public float getWidth() {
        return w;
    }

    public float getHeight() {
        return h;
    }

    public float getRotation() {
        return rotation;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float[] getVertices() {
        if (dirty) {
            dirty = false;
            // Scale is fixed at 1 because this stub has no scale, unlike libGDX's Sprite, which
            // applies its setScale values when it rebuilds the corners.
            corners(vertices, x, y, originX, originY, w, h, 1, 1, rotation);
        }
        return vertices;
    }

    /**
     * Writes the corners bottom-left, top-left, top-right, bottom-right of a w x h quad at (x, y),
     * scaled and turned about its origin, at every fifth float of out.
     */
    static void corners(float[] out, float x, float y, float originX, float originY, float w, float h,
                        float scaleX, float scaleY, float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float[] local = {-originX, -originY, -originX, h - originY, w - originX, h - originY,
                w - originX, -originY};
        for (int i = 0; i < 4; i++) {
            float lx = local[i * 2] * scaleX, ly = local[i * 2 + 1] * scaleY;
            out[i * 5] = x + originX + lx * cos - ly * sin;
            out[i * 5 + 1] = y + originY + lx * sin + ly * cos;
        }
    }

    public void draw(k_2 batch) {
        batch.draw(this);
    }
}
