// Stand-in for libGDX's Mesh: keeps its vertices; a draw records them in the frame record
// (com.badlogic.gdx.graphics.g2d.k_2.frame) with the texture bound to unit 0.
package i.b.a.s;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.glutils.p;

import java.nio.BufferOverflowException;

public class i_2 {
    private final int maxVertices, stride;
    private int position = -1;
    private float[] vertices = new float[0];

    public i_2(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        this.maxVertices = maxVertices;
        int components = 0;
        for (VertexAttribute attribute : attributes) {
            if (attribute.usage == Usage.Position) position = components;
            components += attribute.numComponents;
        }
        stride = components;
    }

    public void setVertices(float[] vertices) {
        if (vertices.length > maxVertices * stride) throw new BufferOverflowException();
        this.vertices = vertices.clone();
    }

    public void render(p shader, int primitiveType, int offset, int count) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        // Nothing is drawn: shader and primitive type are ignored, and offset and count select
        // vertices directly, not indices, while a range past the stored vertices is cut short.
        for (int v = offset; v < offset + count && (v + 1) * stride <= vertices.length; v++) {
            float x = vertices[v * stride + position], y = vertices[v * stride + position + 1];
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        String what = m_2.bound[0] != null ? m_2.bound[0].path : "mesh";
        k_2.frame.add(new k_2.Draw(what, minX, minY, maxX - minX, maxY - minY, 0, vertices.clone()));
    }

    public void dispose() {
    }
}
