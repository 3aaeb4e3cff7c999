// Stand-in for libGDX's ParticleEffect: loads emitters from a .p text file (a subset of
// libGDX's "- Section -" / "key: value" format) and their images from imagesDir.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

public class f {
    private final com.badlogic.gdx.utils.Array<g> emitters = new com.badlogic.gdx.utils.Array<g>();
    private final java.util.List<i.b.a.s.m_2> textures = new java.util.ArrayList<i.b.a.s.m_2>();

    public void s(i.b.a.r.a effectFile, i.b.a.r.a imagesDir) {
        g emitter = null;
        String section = "";
        try {
            for (String line : effectFile.readString().split("\r?\n")) {
                String t = line.trim();
                if (t.isEmpty()) {
                    emitter = null;
                } else if (emitter == null) {
                    emitter = new g(); // t is the emitter's name
                    emitters.add(emitter);
                    section = "";
                } else if (t.startsWith("- ") && t.endsWith(" -")) {
                    section = t.substring(2, t.length() - 2).trim();
                } else if (section.equals("Image Path")) {
                    emitter.imagePath = t;
                } else {
                    set(emitter, section, t.substring(0, t.indexOf(':')).trim(),
                            t.substring(t.indexOf(':') + 1).trim());
                }
            }
        } catch (RuntimeException ex) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile.path(), ex);
        }
        for (g e : emitters) {
            if (e.imagePath == null) throw new GdxRuntimeException("Missing image path: " + effectFile.path());
            i.b.a.s.m_2 texture = new i.b.a.s.m_2(imagesDir.child(e.imagePath.substring(e.imagePath.lastIndexOf('/') + 1)));
            textures.add(texture);
            e.image(texture);
        }
    }

    private static void set(g e, String section, String key, String value) {
        switch (section + "." + key) {
            case "Duration.lowMin": e.duration = Float.parseFloat(value); return;
            case "Count.max": e.count = Integer.parseInt(value); return;
            case "Emission.highMin": e.emission = Float.parseFloat(value); return;
            case "Options.continuous": e.continuous = Boolean.parseBoolean(value); return;
            case "Spawn Shape.shape": e.line = value.equals("line"); return;
        }
        // Only the keys listed above and the lowMin and highMin values of these six sections are
        // read, and everything else in the file is ignored. libGDX's ParticleEffect, by contrast,
        // loads every emitter setting.
        g.v v = section.equals("Life") ? e.life : section.equals("Angle") ? e.angle
                : section.equals("Velocity") ? e.velocity : section.equals("X Scale") ? e.xScale
                : section.equals("Y Scale") ? e.yScale : section.equals("Spawn Width") ? e.spawnWidth : null;
        if (v != null && key.equals("lowMin")) v.e(Float.parseFloat(value));
        if (v != null && key.equals("highMin")) v.j(Float.parseFloat(value));
    }

    public void z(float x, float y) {
        for (g e : emitters) e.F(x, y);
    }

    public com.badlogic.gdx.utils.Array<g> q() {
        return emitters;
    }

    public void A() {
        for (g e : emitters) e.start();
    }

    public void h(k_2 batch, float delta) {
        for (g e : emitters) {
            e.update(delta);
            e.draw(batch);
        }
    }

    public boolean r() {
        for (g e : emitters) if (!e.complete()) return false;
        return true;
    }

    public void dispose() {
        for (i.b.a.s.m_2 texture : textures) texture.dispose();
    }
}
