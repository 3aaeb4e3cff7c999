#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float time;
uniform vec2 resolution;
uniform vec2 mouse;

void main() {
    gl_FragColor = texture2D(u_texture, v_texCoords);
}
