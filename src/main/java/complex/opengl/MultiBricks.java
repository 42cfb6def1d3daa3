/*
 * Builds one model from size³ copies of a brick: GetVertexs writes each copy shifted to a grid
 * point, and the constructor hands the vertices to Put with Brick normals, texture coordinates and
 * indices, which Put repeats once per brick.
 */
package complex.opengl;

/**
 * Класс мульти-атомно модели 
 */
public class MultiBricks extends Model {

	public MultiBricks(Scene scene, Texture texture, Shader shader, float[] modelData, int size) {
		super(scene, texture, shader);

		Put(modelData, Brick.Normals, Brick.TexCoord, Brick.Indices, size * size * size);
	}
	
	public static float[] GetVertexs(int size, float atomWidth, float atomHeight, float atomDepth, float bonding) {
		// Массив идентисаторов вершин
    	float[] atomVertexs = Brick.GetVertexs(atomWidth, atomHeight, atomDepth);
    	
    	// Массив идентисаторов вершин для всего куба
		float[] vertex  = new float[atomVertexs.length * size * size * size];
		int vertoffset = 0;
		
		// Integer division: for size 4 the range is -2..1, for size 3 it is -2..0, so an odd size
		// puts one extra brick on the negative side.
		int st = size / 2 - size;
		int iend = size / 2;
		for (int x = st; x < iend; x++) {
			for (int y = st; y < iend; y++) {
				for (int z = st; z < iend; z++) {
			    	// Смещение для отрисовки зеркальных точек
					Vector3.Translate(vertex, vertoffset, atomVertexs, x * bonding, y * bonding, z * bonding);
					vertoffset += atomVertexs.length;
				}
			}	
		}
		
		return vertex;
	}
}
