/*
 * Draws one screen-filling rectangle as two triangles through a shader read from
 * shaders/<name>.vert and .frag, passing elapsed time, screen size and the last touch position as
 * uniforms. create must run before render: it registers this object as input processor, builds a
 * six-vertex mesh with two position floats and four color floats per vertex, and compiles the
 * shader. Each render clears the screen, queues both triangles into verts with drawTriangle and
 * draws them in flush.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import i.b.a.g;
import i.b.a.s.i_2;
import i.b.a.s.j_2;

public class OpenGLShaderProgram extends ApplicationAdapter implements InputProcessor, Const {
    i_2 mesh; // the mesh we are rendering
    p shader;
    public static final int MAX_TRIS = 2; // only gonna use two
    public static final int NUM_COMPONENTS = 6; // floats per vertex
    public static final int MAX_VERTS = MAX_TRIS * 3; // six vertices
    public static final int POSITION_COMPONENTS = 2; // X,Y
    public static final int COLOR_COMPONENTS = 4; // R,G,B,A
    /**
     * 6 vertices of 6 floats give 36 slots; drawTriangle writes 18 at a time, so idx is always 0,
     * 18 or 36 and the buffer holds exactly two triangles.
     */
    private float[] verts = new float[MAX_VERTS * (POSITION_COMPONENTS + COLOR_COMPONENTS)];
    private int idx = 0;
    j_2 cam;
    String shaderName;
    /**
     * Grows by the frame delta on each flush that draws, so the shader sees time counted from the
     * first drawn frame.
     */
    float elapsedTime = 0;
    int mouseX = 0, mouseY = 0;

    public OpenGLShaderProgram(String shaderName) {
        this.shaderName = shaderName;
    }

    protected static p createMeshShader(String shaderName) {
        // Set before this shader is built; the field is static, so it also applies to every shader
        // built after it.
        p.pedantic = false; // relax strict shader checks
        p shader = new p(g.e.internal("shaders/" + shaderName + ".vert").readString(), g.e
                .internal("shaders/" + shaderName + ".frag").readString());
        String log = shader.getLog();
        // A failed compile is logged and rethrown as GdxRuntimeException carrying the log, so
        // create fails instead of rendering with a shader that did not compile.
        if (!shader.isCompiled()) {
            g.a.log(TAG, "Failed to compile shader: " + shader.getLog());
            throw new GdxRuntimeException(log);
        }
        return shader;
    }

    @Override
    public void create() {
        g.d.setInputProcessor(this);
        mesh = new i_2(true, // is it static?
                6, // vertex count
                0, // indices count
                new VertexAttribute(Usage.Position, 2, "a_position"), new VertexAttribute(Usage.ColorUnpacked, 4, "a_color"));
        shader = createMeshShader(shaderName);
        cam = new j_2();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        mesh.dispose();
        shader.dispose();
    }

    void drawTriangle(float x, float y, float width, float height, Color color) {
        // Flushes only when all 36 slots are used; since idx moves in steps of 18, the writes
        // below never pass the array end.
        if (idx == verts.length)
            flush();
        verts[idx++] = x;
        verts[idx++] = y;
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

        verts[idx++] = x;
        verts[idx++] = y + height;
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;

        verts[idx++] = x + width;
        verts[idx++] = y;
        verts[idx++] = color.r;
        verts[idx++] = color.g;
        verts[idx++] = color.b;
        verts[idx++] = color.a;
    }

    void flush() {
        if (idx == 0)
            return;
        mesh.setVertices(verts);
        // Depth writes are turned off and alpha blending turned on for this draw; the depth mask
        // is set back to true after shader.end.
        g.f.glDepthMask(false);
        g.f.glEnable(GL20.GL_BLEND);
        g.f.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // idx / NUM_COMPONENTS counts the vertices written, 36 / 6 = 6 after both triangles, and
        // that count is what render receives.
        int triCount = idx / NUM_COMPONENTS;
        cam.setToOrtho(false, g.b.getWidth(), g.b.getHeight());
        shader.begin();
        shader.setUniformMatrix("u_projTrans", cam.combined);
        elapsedTime += g.b.getDeltaTime();
        shader.setUniformf("time", elapsedTime);
        shader.setUniformf("resolution", new Vector2(g.b.getWidth(), g.b.getHeight()));
        shader.setUniformf("mouse", new Vector2(mouseX, mouseY));
        mesh.render(shader, GL20.GL_TRIANGLES, 0, triCount);
        shader.end();
        g.f.glDepthMask(true);
        idx = 0;
    }

    @Override
    public void render() {
        g.g.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        drawTriangle(0, 0, g.b.getWidth(), g.b.getHeight(), Color.GRAY);
        // A negative width and height mirror the first triangle: at 720 by 1280 the first covers
        // (0,0), (0,1280), (720,0) and this one (720,1280), (720,0), (0,1280), so together they
        // fill the screen.
        drawTriangle(g.b.getWidth(), g.b.getHeight(), -g.b.getWidth(), -g.b.getHeight(),
                Color.GRAY);
        flush();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        g.a.log(TAG, "Test: " + x +" - "+y);
        mouseX = x;
        mouseY = y;
        // Returning false leaves the touch unhandled; the coordinates are stored exactly as given
        // and reach the mouse uniform on the next flush.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
