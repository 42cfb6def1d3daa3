/*
 * Shows a point sprite where the user touched, one unit ahead along the view ray. Over the
 * following frames it grows and fades until it hides itself and resets.
 */
package complex.opengl;

public class Indicator extends Sprite {
	
    private final static String vert = 
    				"uniform mat4 modelViewProjectionMatrix;" +
    				"uniform float pointSize;"+
    				"attribute vec3 vertex;"+
    				"void main(){"+
    					"gl_Position = modelViewProjectionMatrix*vec4(vertex,1.0);"+
    					"gl_PointSize = pointSize*100.0;"+
    					"}";
    

    
    private final static String frag = 
      	"precision mediump float;"+
    	"uniform sampler2D texture0;"+
    	"uniform vec4 color;"+
    	"uniform float alpha;"+
    	"void main(){"+
    		"gl_FragColor = texture2D(texture0, gl_PointCoord)*color*color.w*alpha;"+
    	"}";

      
    
    
    
    private float alpha = 1.0f;
    
	public Indicator(Scene scene, Texture texture){
		super(scene, texture, new Shader(vert, frag), 0,0,0,0);
		Visible(false);
	}
	
	
  
	
	
	
	protected void OnDisposed(){
		Shader().Dispose();
		super.OnDisposed();
	}
	
	
	
	
	
	
	public void MouseClick(float x, float y){
		Matrix4 projection = Scene().Projection().Matrix();

		
		
		
		// расчет луча
		Vector3 v = new Vector3();
		// Screen pixels map to normalised device coordinates: the centre gives 0, and the top edge
		// gives y=+1 because screen y grows downward. Dividing by the projection's scale then
		// gives a view-space direction at z=-1.
		v.X(( 2.0f*x / Scene().ScreenWidth() - 1.0f) / projection.M11());
		v.Y((-2.0f*y / Scene().ScreenHeight() + 1.0f) / projection.M22());
		v.Z(-1.0f);
	
		
		
		
		
		
		
		// матрица камеры
		Matrix4 mWorldView = Scene().Camera().View().Invert();
		
		
	
		// create world ray
		Vector3 rayDir = new Vector3();
		// The direction is rotated into world space with the upper 3x3 of the inverse view. pos
		// takes that matrix's translation, the camera's world position, so the point lands at the
		// camera plus that direction.
		rayDir.X( v.X()*mWorldView.M11() + v.Y()*mWorldView.M21() + v.Z()*mWorldView.M31());
		rayDir.Y( v.X()*mWorldView.M12() + v.Y()*mWorldView.M22() + v.Z()*mWorldView.M32());
		rayDir.Z( v.X()*mWorldView.M13() + v.Y()*mWorldView.M23() + v.Z()*mWorldView.M33());
	
		
		
		Vector3 pos = new Vector3(mWorldView.M41(), mWorldView.M42(), mWorldView.M43());

		pos.Add(rayDir);
		
        Position(pos);
        PointSize(1.0f);
        UpdateCamera();
        Visible(true);
	}
	


	
	
	

	


	protected void LinkShader(){
		super.LinkShader();
		Shader().Link("alpha", alpha);
	}
	
	

	
	
	
	

	protected void OnRender(){
		super.OnRender();

		if ( Visible() ){
			float pointsize = PointSize();
			PointSize(pointsize + 0.5f * Scene().getDeltaTime());
			
			// Fading at 0.07 per time unit, the sprite lives about 14.3 units and grows from size
			// 1 to about 8.1 before resetting.
			alpha-= 0.07f * Scene().getDeltaTime();
			if ( alpha <= 0.0f ) {
				Visible(false);
				alpha=1.0f;
				PointSize(0);
			}
		}
		
		
	}

	
	
	
	
	
	

}
