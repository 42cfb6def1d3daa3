/*
 * Builds a size × size × size block of cells in one model, taking vertices from
 * MultiSkeleton.GetVertexs, normals and indices from Skeleton and texture coordinates from Atom;
 * each LinkShader call passes the shader an angle that grows with scene time.
 */
package complex.opengl;

/**
 * Класс мульти-атомно модели 
 */
public class MultiAtom extends Model {

	private float angle = 30;
	
	public MultiAtom(Scene scene, Texture texture, Shader shader, int size, float atomWidth, float atomHeight, float atomDepth, float bonding) {
		this(scene, texture, shader, MultiSkeleton.GetVertexs(
				size, 
				atomWidth, 
				atomHeight, 
				atomDepth, 
				bonding), size);
	}

	public MultiAtom(Scene scene, Texture texture, Shader shader, float[] modelData, int size) {
		super(scene, texture, shader);

		Put(modelData, Skeleton.Normals, Atom.Texcoord, Skeleton.Indices, size * size * size);
	}
	
	@Override
	protected void LinkShader() {
		super.LinkShader();
		
		Shader().Link("angle", angle);
		// The angle is linked before the increment, so the shader sees the value without this
		// frame's delta.
		angle += Scene().getDeltaTime();
	}
	
}
