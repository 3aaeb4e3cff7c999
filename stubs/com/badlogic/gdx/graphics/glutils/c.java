// Stand-in for libGDX's FrameBuffer: an off-screen target whose colour texture is a
// "framebuffer" texture of its size; begin/end change no GL state here.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;

import i.b.a.s.m_2;

public class c {
    private final m_2 colorTexture;

    public c(Pixmap.Format format, int width, int height, boolean hasDepth) {
        colorTexture = new m_2("framebuffer", width, height);
    }

    public void begin() {
    }

    public void end() {
    }

    public m_2 getColorBufferTexture() {
        return colorTexture;
    }

    public void dispose() {
        colorTexture.dispose();
    }
}
