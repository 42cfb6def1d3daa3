/*
 * Keeps near and far planes and a scale factor, and on a viewport size change rebuilds a
 * perspective frustum matrix from them; Matrix() holds that frustum only after Update(width,
 * height) has run.
 */
package complex.opengl;

public class Projection {
	
	private static final float math_radians = 0.01745329251994329576923690768489f; // (PI / 180 градусов)

	/** Дальняя точка видимости */
	private float far;
	
	/** Ближняя точка видимости */
	private float near;
	
	private float koeff;
	
	private Matrix4 matrix;

	public Projection() {
		Update(0.1f, 1000.0f, 0.055f);
		matrix = new Matrix4();
	}
	
	public void Update(float near, float far, float koeff) {
		this.near = near;
		this.far = far;
		this.koeff = koeff;
	}
	
	public void Update(int width, int height) {
		float ratio = (float) width / height;       
        float left = -koeff * ratio;
        float right = koeff * ratio;  
        float bottom = -koeff;
        float top = koeff;        
        float near = this.near;
        
        // Wide views push the near plane out: at 1920×1080 the ratio is about 1.78, so near
        // becomes about 0.178 and the view angle narrows.
        if(ratio > 1) {
        	near *= ratio;
        }
        
        Matrix4.Frustum(matrix, left, right, bottom, top, near, far);
        
	}

	public Matrix4 Matrix() {
		return matrix;
	}
	
	
}
