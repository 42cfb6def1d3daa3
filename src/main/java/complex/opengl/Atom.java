package complex.opengl;

/**
 * Texture coordinates for a Skeleton cell that the atoms shader turns by its angle: each quad's
 * coordinates are centred on zero, so they turn about the middle of the texture.
 */
public class Atom {

	public static float[] Texcoord = new float[] {
		-0.5f, -0.5f,  -0.5f, 0.5f,  0.5f, 0.5f,  0.5f, -0.5f,
		-0.5f, -0.5f,  -0.5f, 0.5f,  0.5f, 0.5f,  0.5f, -0.5f,
		-0.5f, -0.5f,  -0.5f, 0.5f,  0.5f, 0.5f,  0.5f, -0.5f,
	};
}
