// Stand-in for libGDX's SpriteBatch: draws nothing, but records what each draw of the current
// frame showed (k_2.frame) and checks begin/end as libGDX does.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    public static final List<Draw> frame = new ArrayList<Draw>();

    public static class Draw {
        public final String what;
        public final float x, y, w, h, rotation;
        public final float[] vertices;

        public Draw(String what, float x, float y, float w, float h, float rotation, float[] vertices) {
            this.what = what;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.rotation = rotation;
            this.vertices = vertices;
        }
    }

    private boolean drawing;
    private com.badlogic.gdx.graphics.glutils.p shader;

    /** Projection and colour are GL state; the record keeps the batch's own units. */
    public void setProjectionMatrix(Matrix projection) {
    }

    public void begin() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    public void end() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    public void setShader(com.badlogic.gdx.graphics.glutils.p shader) {
        // Only stores the shader; libGDX's batch also flushes and swaps programs when this is
        // called between begin and end.
        this.shader = shader;
    }

    /**
     * The colour is ignored here; libGDX's batch tints each later draw with it.
     */
    public void setColor(com.badlogic.gdx.graphics.Color color) {
    }

    /** The batch's mesh and shader are GL objects: nothing to free here. */
    public void dispose() {
    }

    public void draw(m_2 region, float x, float y, float originX, float originY, float width,
                  float height, float scaleX, float scaleY, float rotation) {
        float[] v = new float[20];
        j_2.corners(v, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        quad(region.id, v, rotation, null);
    }

    public void draw(m_2 region, float x, float y, float width, float height) {
        record(region.id, x, y, width, height, 0, null);
    }

    public void draw(m_2 region, float x, float y) {
        record(region.id, x, y, region.width, region.height, 0, null);
    }

    public void draw(i.b.a.s.m_2 texture, float x, float y, float width, float height) {
        record(texture.path, x, y, width, height, 0, null);
    }

    void draw(j_2 sprite) {
        float[] v = sprite.getVertices();
        quad(sprite.id, v, sprite.getRotation(), v.clone());
    }

    /** Records the bounding box of the four corners at every fifth float of v. */
    private void quad(String what, float[] v, float rotation, float[] vertices) {
        float minX = Math.min(Math.min(v[0], v[5]), Math.min(v[10], v[15]));
        float minY = Math.min(Math.min(v[1], v[6]), Math.min(v[11], v[16]));
        float maxX = Math.max(Math.max(v[0], v[5]), Math.max(v[10], v[15]));
        float maxY = Math.max(Math.max(v[1], v[6]), Math.max(v[11], v[16]));
        record(what, minX, minY, maxX - minX, maxY - minY, rotation, vertices);
    }

    private void record(String what, float x, float y, float w, float h, float rotation, float[] vertices) {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        // With a shader set, the path of the texture bound on unit 1 is appended to the recorded
        // id after a "+".
        if (shader != null && i.b.a.s.m_2.bound[1] != null) what += "+" + i.b.a.s.m_2.bound[1].path;
        frame.add(new Draw(what, Math.min(x, x + w), Math.min(y, y + h), Math.abs(w), Math.abs(h),
                rotation, vertices));
    }
}
