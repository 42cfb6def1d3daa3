/*
 * Stacks size copies of one flat polygon along Y, bonding apart, into a single model whose indices
 * Put shifts for each copy.
 */
package complex.opengl;

public class MultiPoligon extends Model {

	public MultiPoligon(Scene scene, Texture texture, Shader shader, float width, float height, int size, float bonding) {
		super(scene, texture, shader);
		
		float[] atomVertexs = Poligon.GetVertexs(width, height);
		float[] vertex  = new float[atomVertexs.length * size];
		int vertoffset = 0;
		
		// Half-step bounds centre the stack: size 3 gives y = -1.5, -0.5, 0.5.
		float st = size / 2.0f - size;
		float iend = size / 2.0f;
		for (float y = st; y < iend; y += 1) {
	    	// Смещение для отрисовки зеркальных точек
			Vector3.Translate(vertex, vertoffset, atomVertexs, 0, y * bonding, 0);
			vertoffset += atomVertexs.length;
		}	
		
		Put(vertex, Poligon.Normals, Poligon.Texcoord, Poligon.Indices, size);
	}

}
