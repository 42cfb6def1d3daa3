/*
 * A single flat quad in the XZ plane at y = 0, centred on the origin, drawn from four vertices as
 * two triangles.
 */
package complex.opengl;

public class Poligon extends Model {

	public static float[] Normals = new float[]{
    		0.0f,  1.0f,  0.0f,
    		0.0f,  1.0f,  0.0f,
    		0.0f,  1.0f,  0.0f,
    		0.0f,  1.0f,  0.0f
    	};
	   	
	public static float[] Texcoord = new float[]{
			0.0f,0.0f, 
			0.0f,1.0f, 
			1.0f,1.0f, 
			1.0f,0.0f, 
		};
		
    
 	/**
 	 * Triangles 0-1-2 and 2-3-0 share the diagonal from vertex 0 to vertex 2.
 	 */
 	public static short[] Indices = new short[] {0, 1, 2, 2, 3, 0};
    
	static public float[] GetVertexs(float width, float depth) {
    	float dx = width / 2;
    	float dz = depth / 2;
    	// Массив идентисаторов вершин
    	float[] p = {
    			-dx, 0, -dz,
        		-dx, 0,  dz,
        		 dx, 0,  dz,
        		 dx, -0.0f, -dz,
        		 };
    	
		return p;
	}
	
	public Poligon(Scene scene, Texture texture, Shader shader, float width, float depth) {
		this(scene, texture, shader, GetVertexs(width, depth));
	}
	
	public Poligon(Scene scene,final Texture texture, final Shader shader, float[] vertex) {
		super(scene,texture, shader);
		
		// Normals are null, so Model makes no normal buffer and never enables that attribute; size
		// 1 leaves the indices unshifted.
		Put(vertex, null, Texcoord, Poligon.Indices, 1);
	}

}
