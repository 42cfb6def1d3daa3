package complex.opengl;

/**
 * The background: a cube of the given size around the origin, seen from inside with one texture
 * on each face.
 */
public class CubeMap extends Model {

	public CubeMap(Scene scene, Texture texture, Shader shader, float size) {
		super(scene, texture, shader);
		Put(Brick.GetVertexs(size, size, size), null, Brick.TexCoord, Brick.Indices, 1);
	}
}
