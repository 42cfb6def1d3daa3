/*
 * A mutable quaternion: Normalise, Conjugate and Multiply change the receiver, while RotationAxis
 * builds one from an axis and angle. Rotate turns a Vector3 by computing q·(p,0)·q*, and it
 * normalises the receiver in place first.
 */
package complex.opengl;

public class Quaternion {
	
	private float x, y, z, w;
	
	/**
	 * the quaternion
	 */
	public Quaternion(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public Quaternion(Vector3 v, float w) {
		this(v.X(), v.Y(), v.Z(), w);
	}
	
	public float X(){
		return x;
	}
	
	public float Y(){
		return y;
	}
	
	public float Z(){
		return z;
	}
	
	public float W(){
		return w;
	}

	public float Lenght(){
		return (float) Math.sqrt ( w * w + x * x + y * y + z * z );
	}
	
	/**
	 * A zero-length quaternion gives 0/0, so every component becomes NaN.
	 */
	public void Normalise () {
        float len = Lenght();
        
        w /= len;
        x /= len;
        y /= len;
        z /= len;
	}
	
	public void Conjugate() {
		x = -x;
		y = -y;
		z = -z;
	}
	
	/**
	 * The axis is divided by its magnitude, so it need not be unit length: axis (0,0,2) with angle
	 * π gives (0, 0, 1, ≈0).
	 */
	public static Quaternion RotationAxis(Vector3 axis, float angleRadian) {
		
        float m = axis.Magnitude();
        
        float ca = (float) Math.cos(angleRadian / 2);
        float sa = (float) Math.sin(angleRadian / 2);
        float x = (axis.X() /m) * sa;
        float y = (axis.Y() /m) * sa;
        float z = (axis.Z() /m) * sa;
        float w = ca;
        
		return new Quaternion(x, y, z, w);
	}
	
	public Quaternion Clone() {
		return new Quaternion(x, y, z, w);
	}
	
	public void Multiply( Quaternion q ) {
		// All four results go into temporaries first because each formula reads the old x, y, z
		// and w; the receiver is the left operand.
		float dw = (w * q.w) - (x * q.x) - (y * q.y) - (z * q.z); // w
		float dx = (w * q.x) + (x * q.w) + (y * q.z) - (z * q.y); // x
		float dy = (w * q.y) + (y * q.w) + (z * q.x) - (x * q.z); // y
		float dz = (w * q.z) + (z * q.w) + (x * q.y) - (y * q.x); // z
		
		x = dx;
		y = dy;
		z = dz;
		w = dw;
	}
	
	public void Rotate( Vector3 pt ) {
		
		// For a unit quaternion the conjugate equals the inverse, which is why it is normalised
		// before conjugating.
		Normalise();
		
		Quaternion q1 = Clone();
		q1.Conjugate();
		
		Quaternion qNode = Quaternion.Multiply( this, new Quaternion(pt, 0) );
		qNode.Multiply( q1 );
		
		// The product's w is dropped; RotationAxis((0,0,1), π/2) turns (1,0,0) into (0,1,0).
		pt.Update(qNode.x, qNode.y, qNode.z);
	}

	/**
	 * Multiplies two quaternions
	 * @param q1 left operand
	 * @param q2 right operand
	 * @return the product q1 * q2
	 */
	public static Quaternion Multiply(Quaternion q1, Quaternion q2 ) {
		// Cloning q1 leaves both operands unchanged.
		Quaternion res = q1.Clone();
		res.Multiply(q2);
		return res;
	}
	
}
