package complex.opengl;

import java.util.Arrays;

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

	/** Each quad's texture coordinates and triangles are those of a Brick's first three faces. */
	public static float[] TexCoord = Arrays.copyOf(Brick.TexCoord, 3 * 8);

	public static short[] Indices = Arrays.copyOf(Brick.Indices, 3 * 6);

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
