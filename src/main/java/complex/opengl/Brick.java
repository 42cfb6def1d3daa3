/*
 * Static vertex tables for one box centred on the origin. It has 24 vertices, four per face, in
 * the face order +X, -X, +Y, -Y, +Z, -Z. Normals, TexCoord and GetVertexs all follow that one
 * order, so index i means the same corner in every table. Indices cuts each face into two
 * triangles.
 */
package complex.opengl;

/**
 * One closed box: four vertices for each of its six faces.
 */
public class Brick {

	/**
	 * Three floats per vertex; each group of four vertices shares the outward normal of its face.
	 */
	public static float[] Normals = new float[] {
		1, 0, 0,  1, 0, 0,  1, 0, 0,  1, 0, 0,
		-1, 0, 0,  -1, 0, 0,  -1, 0, 0,  -1, 0, 0,
		0, 1, 0,  0, 1, 0,  0, 1, 0,  0, 1, 0,
		0, -1, 0,  0, -1, 0,  0, -1, 0,  0, -1, 0,
		0, 0, 1,  0, 0, 1,  0, 0, 1,  0, 0, 1,
		0, 0, -1,  0, 0, -1,  0, 0, -1,  0, 0, -1,
	};

	/**
	 * Each face maps its four corners onto the whole texture, from (0,0) to (1,0).
	 */
	public static float[] TexCoord = new float[] {
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
	};

	/** Two triangles for each face. */
	public static short[] Indices = new short[] {
		0, 1, 2, 2, 3, 0,
		4, 5, 6, 6, 7, 4,
		8, 9, 10, 10, 11, 8,
		12, 13, 14, 14, 15, 12,
		16, 17, 18, 18, 19, 16,
		20, 21, 22, 22, 23, 20,
	};

	/**
	 * Takes full sizes and halves them, so width 2 places the X faces at x = 1 and x = -1.
	 */
	public static float[] GetVertexs(float width, float height, float depth) {
		float dx = width / 2;
		float dy = height / 2;
		float dz = depth / 2;
		return new float[] {
			dx, -dy, -dz,  dx, dy, -dz,  dx, dy, dz,  dx, -dy, dz,
			-dx, -dy, dz,  -dx, dy, dz,  -dx, dy, -dz,  -dx, -dy, -dz,
			-dx, dy, -dz,  -dx, dy, dz,  dx, dy, dz,  dx, dy, -dz,
			-dx, -dy, dz,  -dx, -dy, -dz,  dx, -dy, -dz,  dx, -dy, dz,
			-dx, -dy, dz,  -dx, dy, dz,  dx, dy, dz,  dx, -dy, dz,
			dx, -dy, -dz,  dx, dy, -dz,  -dx, dy, -dz,  -dx, -dy, -dz,
		};
	}
}
