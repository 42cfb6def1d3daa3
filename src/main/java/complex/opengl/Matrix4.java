/*
 * Wraps a 16-float array in the column-major layout that android.opengl.Matrix uses and exposes
 * its operations as instance and static helpers. Translate, Rotate and Scale change the wrapped
 * array in place, while Invert, Multiply and the static builders return new matrices. UnProject
 * turns a screen point back into world coordinates.
 */
package complex.opengl;

import android.opengl.GLU;
import android.opengl.Matrix;

public class Matrix4 {
	
	/**
	 * Mrc reads data[4*(r-1)+(c-1)], so the first digit picks a block of four (a column in this
	 * layout), and M41..M43 hold the translation.
	 */
	private float[] 		data;

	public Matrix4(){
		this(new float[16]);
	}
	
	/**
	 * The array is stored as given, not copied, so the matrix and the caller share it; it must
	 * hold at least 16 values.
	 */
	public Matrix4(float[] data){
		this.data = data;		
	}
	
	public float[] GetData(){
		return data;
	}
	
	
	// ---------------------------------------------------------------
	public float M11(){return data[0];}
	public float M12(){return data[1];}
	public float M13(){return data[2];}
	public float M14(){return data[3];}
	
	public float M21(){return data[4];}
	public float M22(){return data[5];}
	public float M23(){return data[6];}
	public float M24(){return data[7];}
	
	public float M31(){return data[8];}
	public float M32(){return data[9];}
	public float M33(){return data[10];}
	public float M34(){return data[11];}
	
	public float M41(){return data[12];}
	public float M42(){return data[13];}
	public float M43(){return data[14];}
	public float M44(){return data[15];}
	// ---------------------------------------------------------------
	
	

	// ----------------------------------------------
	public void SetIdentity(){
		Matrix.setIdentityM(data, 0);
	}
	
	
	
	/**
	 * Builds the inverse into a fresh matrix and leaves this one unchanged.
	 */
	public Matrix4 Invert(){
		Matrix4 res = new Matrix4();
		Matrix.invertM(res.GetData(), 0, data, 0);
		return res;
	}
	// ----------------------------------------------
	
	
	
	
	
	
	// Position -------------------------------------
	public Vector3 Position(){
		return new Vector3(data[12], data[13], data[14]);
	}
	
	public void Position(Vector3 pos){
		Position(pos.X(), pos.Y(), pos.Z());
	}
	
	public void Position(float x, float y, float z){
		data[12] = x;
		data[13] = y;
		data[14] = z;
	}
	
	
	
	
	// Static ---------------------------------------
	public static Matrix4 Identity(){
		Matrix4 m = new Matrix4();
		Matrix.setIdentityM(m.GetData(), 0);
		return m;
	}
	
	
	
	
	public static Matrix4 Translation(float x, float y, float z) {
		Matrix4 m = Identity();
		Matrix.translateM(m.GetData(), 0, x, y, z);
		return m;		
	}
	
	
	
	
	// Translate -------------------------------------	
	public void Translate(float x, float y, float z) {
		// translateM, rotateM (angle in degrees) and scaleM post-multiply this matrix, so the new
		// transform applies to points before the existing one.
		Matrix.translateM(data, 0, x, y, z);
	}
	
	
	
	
	// Rotate -------------------------------------
	public void Rotate(float angle, float x, float y, float z){
		Matrix.rotateM(data, 0, angle, x, y, z);
	}
	
	
	
	
	// Scale ----------------------------------------
	public void Scale(float x, float y, float z){
		Matrix.scaleM(data, 0, x, y, z);
	}
	
	
	
	
	// Multiply -------------------------------------
	public Matrix4 Multiply(Matrix4 rmx) {
		Matrix4 res = new Matrix4();
		// The result is this * rmx, in a new matrix.
		Matrix.multiplyMM(res.GetData(), 0, data, 0, rmx.GetData(), 0);
		return res;
	}
	
	
	

	
	public static void Multiply(Matrix4 res, Matrix4 lmx, Matrix4 rmx) {
		// res should be a different matrix from lmx and rmx, since multiplyMM's result is
		// undefined when the arrays overlap.
		Matrix.multiplyMM(res.GetData(), 0, lmx.GetData(), 0, rmx.GetData(), 0);
	}

	
	
	

	
	public static Matrix4 Multiply(Matrix4 lmx, Matrix4 rmx) {
		Matrix4 res = new Matrix4();
		Matrix.multiplyMM(res.GetData(), 0, lmx.GetData(), 0, rmx.GetData(), 0);
		return res;
	}



	
	
	
	
	

	// Frustum -------------------------------------
	public static void Frustum(Matrix4 res, float left, float right, float bottom, float top, float near, float far){
		Matrix.frustumM(res.GetData(), 0, left, right, bottom, top, near, far);		
	}
	
	
	
	public static Matrix4 Frustum(float left, float right, float bottom, float top, float near, float far){
		Matrix4 res = new Matrix4();
		Matrix.frustumM(res.GetData(), 0, left, right, bottom, top, near, far);
		return res;
	}
	
	
	

	
	
	
	
	// LookAt --------------------------------------

	public static Matrix4 LookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY,float centerZ, float upX, float upY, float upZ) {
		Matrix4 res = new Matrix4();
		Matrix.setLookAtM(res.GetData(), 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
		return res;
	}
	
	
	
	
	
	public static void LookAt(Matrix4 m, float eyeX, float eyeY, float eyeZ, float centerX, float centerY,float centerZ, float upX, float upY, float upZ) {
		Matrix.setLookAtM(m.GetData(), 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
	}
	
	
	
	
	
	
	
	// UnProject ------------------------------------
    public static Vector3 UnProject(float winX, float winY, float winZ, Matrix4 model, Matrix4 project, int screenWidth, int screenHeight) {
    	int[] viewport = new int[4];
    	viewport[0] = 0;
    	viewport[1] = 0;
    	viewport[2] = screenWidth;
    	viewport[3] = screenHeight;
    	
    	float[] res = new float[4];
        // Screen y grows downward and GL window y upward, so winY is flipped: winY 0 (top) becomes
        // screenHeight. The viewport starts at 0,0 and covers the whole screen.
        GLU.gluUnProject(winX, screenHeight - winY, winZ, model.GetData(), 0, project.GetData(), 0, viewport, 0, res, 0);
        // The result is homogeneous, so dividing by w gives the 3D point.
        Vector3 v = new Vector3(	res[0] / res[3], res[1] / res[3], res[2] / res[3]);
        return v;
    }
	
}
