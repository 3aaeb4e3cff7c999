// Stand-in for libGDX's TextureAtlas: reads a text .pack file and loads its page images from
// the pack's folder; regions are kept in file order.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public static class b extends m_2 {
        public final String name;
        public int packedWidth, packedHeight;

        b(i.b.a.s.m_2 page, String packPath, String name) {
            super(page, packPath + "#" + name);
            this.name = name;
        }
    }

    private final List<i.b.a.s.m_2> pages = new ArrayList<i.b.a.s.m_2>();
    private final com.badlogic.gdx.utils.Array<b> regions = new com.badlogic.gdx.utils.Array<b>();

    public l_2(i.b.a.r.a packFile) {
        String[] lines = packFile.readString().split("\r?\n");
        i.b.a.s.m_2 page = null;
        b region = null;
        int[] xywh = new int[4];
        try {
            for (String line : lines) {
                String t = line.trim();
                if (t.isEmpty()) {
                    page = null;
                } else if (page == null) {
                    page = new i.b.a.s.m_2(packFile.parent().child(t));
                    pages.add(page);
                    region = null;
                } else if (t.indexOf(':') < 0) {
                    region = new b(page, packFile.path(), t);
                    regions.add(region);
                } else if (region != null) {
                    String key = t.substring(0, t.indexOf(':')).trim();
                    String[] value = t.substring(t.indexOf(':') + 1).split(",");
                    int at = key.equals("xy") ? 0 : key.equals("size") ? 2 : -1;
                    // Only xy and size are read; keys such as rotate, orig, offset and index,
                    // which libGDX's atlas applies, are skipped, so packedWidth and packedHeight
                    // always equal the region size.
                    if (at < 0) continue;
                    xywh[at] = Integer.parseInt(value[0].trim());
                    xywh[at + 1] = Integer.parseInt(value[1].trim());
                    region.setRegion(xywh[0], xywh[1], xywh[2], xywh[3]);
                    region.packedWidth = xywh[2];
                    region.packedHeight = xywh[3];
                }
            }
        } catch (RuntimeException ex) {
            if (ex instanceof GdxRuntimeException) throw ex;
            throw new GdxRuntimeException("Error reading pack file: " + packFile.path(), ex);
        }
    }

    public com.badlogic.gdx.utils.Array<b> getRegions() {
        return regions;
    }

    public void dispose() {
        for (i.b.a.s.m_2 page : pages) page.dispose();
    }
}
