#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_backdrop;
uniform float u_width;
uniform float u_height;

void main() {
    vec4 drop = texture2D(u_texture, v_texCoords);
    vec2 screen = gl_FragCoord.xy / vec2(u_width, u_height);
    vec2 bend = (drop.rg - 0.5) * 0.1 * drop.a;
    gl_FragColor = vec4(texture2D(u_backdrop, screen + bend).rgb, drop.a) * v_color;
}
