/*
 * Holds a light's position and colour and offers two ways to animate the RGB channels within 0.3
 * to 1.0, keeping alpha unchanged.
 */
package complex.opengl;

public class Light {

	private int 	colorNum 	= 0;
	/**
	 * The step UpdateColor adds, shared by all three channels; its sign flips whenever a channel
	 * hits a bound.
	 */
	private float 	colorDir 	= 1;
	
	
	
	public Light(){
		position 	= new Vector3();
		color 		= new Color4();
	}
	
	
	
	
	public void Color(float r, float g, float b, float a) {
		color.Update(r, g, b, a);
	}

	
	public void Color(Color4 color) {
		this.color.Update(color);
	}

	
	
	
	
	private Vector3 		position; 
	private Color4		color;
	
	
	
	
	
	
	public void Position(float posX, float posY, float posZ) {
		position.Update(posX, posY, posZ);
	}

	
	public void Update(Vector3 vector3) {
		position.Update(vector3);
	}
	
	
	
	
	/**
	 * Returns the stored vector itself, so changing it moves the light.
	 */
	public Vector3 Position() {
		return position;
	}
	
	
	
	public Color4 Color(){
		return color;
	}
	
	
	

	private float UpdateColor(float col, float min, float max, float delta){
		float nc = col + colorDir;
		
		// Past a bound, the channel is clamped and the step is reset to delta with the sign
		// pointing back inside; for example, 0.5 with step 1 gives 1.0 and step -delta.
		if ( nc > max ) {
			col = max;
			colorDir = -delta;
		} else 
		if ( nc < min ) {
			col = min;
			colorDir = delta;
		} else {
			col = nc;			
		}

		return col;
	}
	
	
	
	
	public void AnimationColor(float dtime){
		float min = 0.3f;
		float max = 1.0f;
		
		if ( colorDir == 0 ) { colorDir = dtime; }
		
		float r = color.R();
		float g = color.G();
		float b = color.B();
		
		
		int ranf = (int) ( 3*Math.random() );
		switch ( ranf ) {
		case 0: r = UpdateColor(r, min, max, dtime); break;
		case 1: g = UpdateColor(g, min, max, dtime); break;
		case 2: b = UpdateColor(b, min, max, dtime); break;
		}
		Color(r, g, b, color.A());
	}
	
	

	
	
	
	
	
	
	
	
	
	private float UpdateColor2(float col, float min, float max, float delta){
		// A random walk: the change lies between -delta and +delta because Math.random() is in [0,
		// 1).
		float nc = (float) (col + delta * (1.0f-2.0f*Math.random()));
		
		if ( nc > max ) {
			col = max;
		} else 
		if ( nc < min ) {
			col = min;
		} else {
			col = nc;			
		}

		return col;
	}
	
	
	
	
	public void AnimationColor2(float dtime){
		float min = 0.3f;
		float max = 1.0f;
		
		float r = UpdateColor2(color.R(), min, max, dtime);
		float g = UpdateColor2(color.G(), min, max, dtime);
		float b = UpdateColor2(color.B(), min, max, dtime);
		
		Color(r, g, b, color.A());
	}
	
	
	
	
	
}
