package complex.opengl;

/**
 * One cell of the model grid: three quads crossing at the centre, in the XY, XZ and YZ planes, so
 * the texture shows from every side.
 */
public class Skeleton {

	public static float[] Normals = new float[] {
		0, 0, 1,  0, 0, 1,  0, 0, 1,  0, 0, 1,
		0, 1, 0,  0, 1, 0,  0, 1, 0,  0, 1, 0,
		1, 0, 0,  1, 0, 0,  1, 0, 0,  1, 0, 0,
	};

	public static float[] TexCoord = new float[] {
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
		0, 0,  0, 1,  1, 1,  1, 0,
	};

	/** Two triangles for each quad. */
	public static short[] Indices = new short[] {
		0, 1, 2, 2, 3, 0,
		4, 5, 6, 6, 7, 4,
		8, 9, 10, 10, 11, 8,
	};

	public static float[] GetVertexs(float width, float height, float depth) {
		float dx = width / 2;
		float dy = height / 2;
		float dz = depth / 2;
		return new float[] {
			-dx, -dy, 0,  -dx, dy, 0,  dx, dy, 0,  dx, -dy, 0,
			-dx, 0, -dz,  -dx, 0, dz,  dx, 0, dz,  dx, 0, -dz,
			0, -dy, -dz,  0, dy, -dz,  0, dy, dz,  0, -dy, dz,
		};
	}
}
