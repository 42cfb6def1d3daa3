/*
 * Builds one model from several copies of a polygon, each moved by a fixed step along the second
 * axis. The copies share the polygon's texture coordinates, but each copy's set is turned by one
 * corner from the previous one.
 */
package complex.opengl;

public class Hoop extends Model {

	
	
	
	

	public Hoop(Scene scene, Texture texture, Shader shader, float radius, float width, int segment, float space){
		super(scene, texture, shader);
		

		// --------------------------------------------------
		// скопировать исходную модель
		// --------------------------------------------------
		float[] polvertex = Poligon.GetVertexs(radius, width);
		
		
		// --------------------------------------------------
		// создать модель
		// --------------------------------------------------
		int vertexcount = polvertex.length*segment;
		float vertexs[] = new float[vertexcount];



		
		
		
		// --------------------------------------------------
		// перенести нужное количество раз со смещением
		// --------------------------------------------------
		{
			// The copies sit at y from half-segment up to half-1, each multiplied by space:
			// segment 4 gives -2, -1, 0, 1, and segment 3 gives -1.5, -0.5, 0.5.
			float half = segment/2.0f;
		
			
			int vertexoffset = 0;



			
			
			// --------------------------------------------------
			// текстурные координаты
			// --------------------------------------------------
			float[] poltext = Poligon.Texcoord;
			
			// Work on a copy so that the rotation below never changes the shared Poligon.Texcoord
			// array.
			float[] temptexcoord = new float[poltext.length];
			System.arraycopy(poltext, 0, temptexcoord, 0, poltext.length);
			float[] texcoord = new float[poltext.length*segment];
			int textureoffset = 0;

			
			
			
			
			for ( float y = half - segment; y < half; y+=1) {
				
				// отодвинуть точки
				Vector3.Translate(vertexs, vertexoffset, polvertex, 0, y*space, 0);
				vertexoffset += polvertex.length;
				
				
				
				// текстурные координаты
				{
					System.arraycopy(temptexcoord, 0, texcoord, textureoffset, temptexcoord.length);

					
					
					// повернуть
					textureoffset += temptexcoord.length;
					// Rotate the first four uv pairs left by one pair, so the next copy starts at
					// the old second corner. This needs at least eight values and leaves any
					// further values untouched.
					float	tx = temptexcoord[0];
					float	ty = temptexcoord[1];

					temptexcoord[0] = temptexcoord[2];
					temptexcoord[1] = temptexcoord[3];

					temptexcoord[2] = temptexcoord[4];
					temptexcoord[3] = temptexcoord[5];

					temptexcoord[4] = temptexcoord[6];
					temptexcoord[5] = temptexcoord[7];

					temptexcoord[6] = tx;
					temptexcoord[7] = ty;
					
				}		
			}

			
			
			
			
			
			
			
			
			
			// --------------------------------------------------
			Put(vertexs, null, texcoord, GetIndexes(Poligon.Indices,segment), 1);
		}
		
		
		
		
		
		

	}

}
