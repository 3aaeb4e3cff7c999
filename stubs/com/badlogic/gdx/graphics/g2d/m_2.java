// Stand-in for libGDX's TextureRegion: a rectangle of a texture, with the id the batch records.
package com.badlogic.gdx.graphics.g2d;

public class m_2 {
    final i.b.a.s.m_2 texture;
    final String id;
    float u, v, u2, v2;
    int width, height;

    m_2(i.b.a.s.m_2 texture, String id) {
        this.texture = texture;
        this.id = id;
    }

    m_2(m_2 region) {
        this(region.texture, region.id);
        u = region.u;
        v = region.v;
        u2 = region.u2;
        v2 = region.v2;
        width = region.width;
        height = region.height;
    }

    void setRegion(int x, int y, int w, int h) {
        u = x / (float) texture.getWidth();
        v = y / (float) texture.getHeight();
        u2 = (x + w) / (float) texture.getWidth();
        v2 = (y + h) / (float) texture.getHeight();
        // A negative w or h is stored as given, where libGDX's TextureRegion keeps the absolute
        // size.
        width = w;
        height = h;
    }

    public i.b.a.s.m_2 getTexture() {
        return texture;
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }
}
