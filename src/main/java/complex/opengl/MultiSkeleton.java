/*
 * Builds one model from size³ skeleton cells: GetVertexs copies one cell's vertices to every grid
 * point, and the constructor passes them to Put together with the per-cell normals, texture
 * coordinates and indices.
 */
package complex.opengl;

/**
 * Класс мульти-атомно модели 
 */
public class MultiSkeleton extends Model {

	public MultiSkeleton(Scene scene, Texture texture, Shader shader, int size, float atomWidth, float atomHeight, float atomDepth, float bonding) {
		this(scene, texture, shader, MultiSkeleton.GetVertexs(
									size, 
									atomWidth, 
									atomHeight, 
									atomDepth, 
									bonding), size);
	}

	public MultiSkeleton(Scene scene, Texture texture, Shader shader, float[] modelData, int size) {
		super(scene, texture, shader);

		// With size³ cells Put repeats normals and texture coordinates size³ times and offsets
		// each cell's indices by vertexCount / size³, the vertex count of one cell.
		Put(modelData, Skeleton.Normals, Skeleton.TexCoord, Skeleton.Indices, size * size * size);
	}
	
	public static float[] GetVertexs(int size, float atomWidth, float atomHeight, float atomDepth, float bonding) {
		// Массив идентисаторов вершин
    	float[] atomVertexs = Skeleton.GetVertexs(atomWidth, atomHeight, atomDepth);
    	
    	// Массив идентисаторов вершин для всего куба
		float[] vertex  = new float[atomVertexs.length * size * size * size];
		int vertoffset = 0;
		
		// Since st + size equals iend, each axis runs exactly size steps: size 2 gives -1, 0, and
		// size 3 gives -1.5, -0.5, 0.5.
		float st = size / 2.0f - size;
		float iend = size / 2.0f;
		for (float x = st; x < iend; x += 1) {
			for (float y = st; y < iend; y += 1) {
				for (float z = st; z < iend; z += 1) {
			    	// Смещение для отрисовки зеркальных точек
					Vector3.Translate(vertex, vertoffset, atomVertexs, x * bonding, y * bonding, z * bonding);
					vertoffset += atomVertexs.length;
				}
			}	
		}
		
		return vertex;
	}
}
