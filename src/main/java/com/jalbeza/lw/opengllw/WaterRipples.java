package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.p;

import i.b.a.g;
import i.b.a.s.a;
import i.b.a.s.i_2;
import i.b.a.s.m_2;

/**
 * A height field of cellsX x cellsY cells, one camera unit a cell, drawn as textured triangles
 * whose texture coordinates bend with the slope of the water.
 */
public class WaterRipples {
	/** Screen pixels per grid cell: a 1080x1920 screen gives a 48x48 grid. */
	public static float CellSuggestedDimension = 40;
	private static final float DAMPING = 0.97f;
	/** Height a touch gives the water under it. */
	private static final float DISPLACEMENT = 4;
	/** Texture shift, in cells, per unit of height difference. */
	private static final float REFRACTION = 0.25f;
	private static final int VERTEX_COMPONENTS = 5; // x, y, z, u, v
	/** One shader for every grid, since grids are rebuilt on each resize. */
	private static p shader;

	public float posx;
	private float posy, z;
	private short cellsX, cellsY;
	private m_2 texture;
	/** Heights at the grid points, this step and the one before; the border stays at 0. */
	private float[][] curr, last;
	private float[] vertices;
	private i_2 mesh;

	public WaterRipples(float z, float posx, float posy, short cellsX, short cellsY, m_2 texture) {
		this.z = z;
		this.posx = posx;
		this.posy = posy;
		this.cellsX = cellsX;
		this.cellsY = cellsY;
		this.texture = texture;
		curr = new float[cellsX + 1][cellsY + 1];
		last = new float[cellsX + 1][cellsY + 1];
		vertices = new float[cellsX * cellsY * 6 * VERTEX_COMPONENTS];
		mesh = new i_2(false, cellsX * cellsY * 6, 0,
				new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
		if (shader == null)
			shader = OpenGLShaderProgram.createMeshShader("water");
	}

	public void dispose() {
		mesh.dispose();
	}

	public void updateZ(float z) {
		this.z = z;
	}

	/**
	 * Maps a screen point (pixels, y down) through the camera's viewport onto the grid, which
	 * starts at posx; with ripple true the water at that point is pushed up.
	 */
	public void touchScreen(a camera, int x, int y, boolean ripple) {
		float gridX = camera.position.x + (x / (float) g.b.getWidth() - 0.5f) * camera.viewportWidth - posx;
		float gridY = camera.position.y + (0.5f - y / (float) g.b.getHeight()) * camera.viewportHeight - posy;
		int i = Math.round(gridX);
		int j = Math.round(gridY);
		if (ripple && i > 0 && i < cellsX && j > 0 && j < cellsY)
			curr[i][j] = DISPLACEMENT;
	}

	/**
	 * Advances the water one step and draws the grid with the texture bound to unit 0. The flag is
	 * unused: every caller passes false.
	 */
	public void render(a camera, boolean flag) {
		step();
		int idx = 0;
		for (int i = 0; i < cellsX; i++) {
			for (int j = 0; j < cellsY; j++) {
				idx = corner(idx, i, j);
				idx = corner(idx, i + 1, j);
				idx = corner(idx, i + 1, j + 1);
				idx = corner(idx, i, j);
				idx = corner(idx, i + 1, j + 1);
				idx = corner(idx, i, j + 1);
			}
		}
		mesh.setVertices(vertices);
		texture.bind();
		shader.begin();
		shader.setUniformMatrix("u_projTrans", camera.combined);
		shader.setUniformi(shader.getUniformLocation("u_texture"), 0);
		mesh.render(shader, GL20.GL_TRIANGLES, 0, vertices.length / VERTEX_COMPONENTS);
		shader.end();
	}

	/**
	 * Two-buffer wave rule: each inner point goes to its neighbours' mean less its previous height,
	 * damped, written over the previous heights, which then become the current ones.
	 */
	private void step() {
		for (int i = 1; i < cellsX; i++) {
			for (int j = 1; j < cellsY; j++) {
				last[i][j] = ((curr[i - 1][j] + curr[i + 1][j] + curr[i][j - 1] + curr[i][j + 1]) / 4
						- last[i][j]) * DAMPING;
			}
		}
		float[][] swap = curr;
		curr = last;
		last = swap;
	}

	/** Writes grid point (i, j) at vertices[idx]; texture coordinates shift with the slope there. */
	private int corner(int idx, int i, int j) {
		float slopeX = i > 0 && i < cellsX ? curr[i - 1][j] - curr[i + 1][j] : 0;
		float slopeY = j > 0 && j < cellsY ? curr[i][j - 1] - curr[i][j + 1] : 0;
		vertices[idx++] = posx + i;
		vertices[idx++] = posy + j;
		vertices[idx++] = z;
		vertices[idx++] = (i + slopeX * REFRACTION) / cellsX;
		// The image's top row is v = 0, the grid's top row is j = cellsY.
		vertices[idx++] = 1 - (j + slopeY * REFRACTION) / cellsY;
		return idx;
	}
}
