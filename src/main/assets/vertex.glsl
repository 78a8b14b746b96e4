// Vertex shader of the goal nets (MatchScreen): textured mesh, a_color is a constant attribute.
attribute vec4 a_position;
attribute vec2 a_texCoord;
attribute vec4 a_color;
uniform mat4 u_projTrans;
varying vec4 v_color;
varying vec2 v_texCoords;

void main() {
    v_color = a_color;
    v_texCoords = a_texCoord;
    gl_Position = u_projTrans * a_position;
}
