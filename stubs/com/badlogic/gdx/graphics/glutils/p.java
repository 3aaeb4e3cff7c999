// Stand-in for libGDX's ShaderProgram: "compiles" when each source has a main(), reads the
// declared uniforms and keeps the values set on them (nothing runs on a GPU).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class p {
    private static final Pattern UNIFORM =
            Pattern.compile("\\buniform\\s+(?:(?:lowp|mediump|highp)\\s+)?\\w+\\s+(\\w+)");
    /** Pedantic: setting an undeclared uniform by name throws. */
    public static boolean pedantic = true;

    public final Map<String, Object> uniforms = new HashMap<String, Object>();
    private final List<String> declared = new ArrayList<String>();
    private final String log;

    public p(String vertexShader, String fragmentShader) {
        // A source counts as compiled whenever it contains "void main"; no GLSL is checked, unlike
        // libGDX, where the GL driver compiles and links it.
        log = (vertexShader.contains("void main") ? "" : "vertex shader: no main()\n")
                + (fragmentShader.contains("void main") ? "" : "fragment shader: no main()\n");
        for (String source : new String[]{vertexShader, fragmentShader}) {
            // Every declared uniform is listed, even an unused one, while libGDX knows only the
            // uniforms the linked GL program keeps active.
            Matcher m = UNIFORM.matcher(source);
            while (m.find()) if (!declared.contains(m.group(1))) declared.add(m.group(1));
        }
    }

    public p(i.b.a.r.a vertexShader, i.b.a.r.a fragmentShader) {
        this(vertexShader.readString(), fragmentShader.readString());
    }

    public boolean isCompiled() {
        return log.isEmpty();
    }

    public String getLog() {
        return log;
    }

    public void begin() {
    }

    public void end() {
    }

    public int getUniformLocation(String name) {
        return declared.indexOf(name);
    }

    public void setUniformi(int location, int value) {
        if (location >= 0) uniforms.put(declared.get(location), value);
    }

    public void setUniformf(int location, float value) {
        if (location >= 0) uniforms.put(declared.get(location), value);
    }

    public void setUniformMatrix(String name, Matrix matrix) {
        set(name, matrix.val.clone());
    }

    public void setUniformf(String name, float value) {
        set(name, value);
    }

    public void setUniformf(String name, Vector2 vector) {
        set(name, new float[]{vector.x, vector.y});
    }

    private void set(String name, Object value) {
        if (declared.contains(name)) uniforms.put(name, value);
        else if (pedantic) throw new IllegalArgumentException("no uniform with name '" + name + "' in shader");
    }

    public void dispose() {
    }
}
