/*
 * Holds a mutable three-component float vector with in-place arithmetic. Each static helper copies
 * its first operand, applies the matching instance method and returns the copy, leaving its inputs
 * unchanged. The float-array helpers treat arrays as packed x, y, z triples and write into a
 * result array supplied by the caller, starting at an offset. Rotations take angles in degrees:
 * Rotate applies an axis-angle matrix, the orbit overload rotates an offset through Quaternion,
 * and Move pans a target sideways and up relative to the view direction.
 */
package complex.opengl;

public class Vector3 {
    private float x;
    private float y;
    private float z;

    public Vector3() {

    }

    public Vector3(float x, float y, float z) {
        this.Update(x, y, z);
    }

    public float X() {
        return this.x;
    }

    public float Y() {
        return this.y;
    }

    public float Z() {
        return this.z;
    }

    public void X(float value) {
        this.x = value;
    }

    public void Y(float value) {
        this.y = value;
    }

    public void Z(float value) {
        this.z = value;
    }

    public void Update(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void Update(Vector3 v) {
        this.Update(v.x, v.y, v.z);
    }

    public void Add(Vector3 v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    public void Sub(Vector3 v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
    }

    public void Cross(Vector3 v) {
        // The temporaries keep the old x, y and z until all three components are computed; for
        // example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
        float Cx = y * v.z - z * v.y;
        float Cy = z * v.x - x * v.z;
        float Cz = x * v.y - y * v.x;
        x = Cx;
        y = Cy;
        z = Cz;
    }

    public void Multiply(Vector3 v) {
        x *= v.x;
        y *= v.y;
        z *= v.z;
    }

    public void Multiply(float c) {
        x *= c;
        y *= c;
        z *= c;
    }

    public float Length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public void Normalize() {
        float len = Length();
        // A vector of length 1e-6 or less is left unchanged rather than divided by almost zero.
        if (len > 1e-6) {
            x /= len;
            y /= len;
            z /= len;
        }
    }

    public float Magnitude() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public Vector3 Clone() {
        return new Vector3(x, y, z);
    }

    public static Vector3 Add(Vector3 v1, Vector3 v2) {
        Vector3 res = new Vector3(v1.x, v1.y, v1.z);
        res.Add(v2);
        return res;
    }

    public static Vector3 Sub(Vector3 v1, Vector3 v2) {
        Vector3 res = new Vector3(v1.x, v1.y, v1.z);
        res.Sub(v2);
        return res;
    }

    public static Vector3 Cross(Vector3 v1, Vector3 v2) {
        Vector3 res = new Vector3(v1.x, v1.y, v1.z);
        res.Cross(v2);
        return res;
    }

    public static Vector3 Multiply(Vector3 v1, Vector3 v2) {
        Vector3 res = new Vector3(v1.x, v1.y, v1.z);
        res.Multiply(v2);
        return res;
    }

    public static Vector3 Multiply(Vector3 v, float c) {
        Vector3 res = new Vector3(v.x, v.y, v.z);
        res.Multiply(c);
        return res;
    }

    public static Vector3[] GetArray(float[] arr) {
        // Integer division drops a trailing partial triple, so 7 floats give 2 vectors.
        Vector3[] res = new Vector3[arr.length / 3];
        for (int i = 0; i < res.length; i++) {
            res[i] = new Vector3(arr[i * 3 + 0], arr[i * 3 + 1], arr[i * 3 + 2]);
        }
        return res;
    }

    public void Translate(float x,float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    public static Vector3 Translate(Vector3 v, float x, float y, float z) {
        Vector3 res = new Vector3(v.x, v.y, v.z);
        res.Translate(x, y, z);
        return res;
    }

    /**
     * Reads arr from index 0, and res must hold resoffset plus every full triple of arr.
     */
    public static void Translate(float[] res, int resoffset, float[] arr, float x, float y, float z){
        int count = arr.length / 3;
        for(int i=0; i<count; i++) {
            res[i * 3 + 0 +resoffset] = arr[i * 3 + 0] + x;
            res[i * 3 + 1 +resoffset] = arr[i * 3 + 1] + y;
            res[i * 3 + 2 +resoffset] = arr[i * 3 + 2] + z;
        }
    }

    public static void Rotate(float[] res, int resoffset, float[] src,int srcoffset, int count, float angle, float x, float y, float z){
        for(int i=0; i<count; i++) {
            Vector3 vsrc = new Vector3(src[i * 3 + 0 + srcoffset], src[i * 3 + 1 +
                    srcoffset], src[i * 3 + 2 + srcoffset]);
            Vector3 v = Rotate(vsrc, angle, x, y, z);
            res[i * 3 + 0 +resoffset] = v.x;
            res[i * 3 + 1 +resoffset] = v.y;
            res[i * 3 + 2 +resoffset] = v.z;
        }
    }
    public static void Rotate(float[] res, int resoffset, float[] src, float angle, float x, float y,float z){
        Rotate(res,resoffset, src, 0, src.length/3, angle, x, y, z);
    }

    public static void Scale(float[] res, int resoffset, float[] arr, float x, float y, float z){
        int count = arr.length / 3;
        for(int i=0; i<count; i++) {
            res[i * 3 + 0 +resoffset] = arr[i * 3 + 0] * x;
            res[i * 3 + 1 +resoffset] = arr[i * 3 + 1] * y;
            res[i * 3 + 2 +resoffset] = arr[i * 3 + 2] * z;
        }
    }

    /**
     * Rotates each triple about the y axis in place; y is not written back because such a rotation
     * keeps it.
     */
    public static void RotateXZ(float[] res, float angle){
        int count = res.length/3;
        for(int i=0; i<count; i++) {
            float x = res[i*3+0];
            float y = res[i*3+1];
            float z = res[i*3+2];
            Vector3 v = Rotate(new Vector3(x, y, z), angle, 0f, 1f, 0f);
            res[i*3+0] = v.x;
            res[i*3+2] = v.z;
        }
    }

    public void RotateXZ(float angle, float xscale, float zscale) {
        float rad = (float)Math.toRadians(angle);
        float sin = (float)Math.sin(rad);
        float cos = (float)Math.cos(rad);
        // z is overwritten first, so its old value is saved for computing x. With both scales at 1
        // and an angle of 90, (1,0,0) becomes (0,0,1), the opposite turn to RotateXZ(Vector3,
        // float), which sends it to (0,0,-1).
        float oldZ = z;
        z = xscale*sin*x + z*cos;
        x = x*cos - zscale*sin*oldZ;
    }

    public static Vector3 RotateXZ(Vector3 dir, float angle){
        return Rotate(dir, angle, 0f, 1f, 0f);
    }

    public static Vector3 Rotate(Vector3 dir, float angle, Vector3 normal){
    	return Rotate(dir, angle, normal.x, normal.y, normal.z);
    }
    
    // Rotates dir by angle degrees around the axis (x, y, z)
    public static Vector3 Rotate(Vector3 dir, float angle, float x, float y,float z){
        // The nine terms form the axis-angle rotation matrix, which is a pure rotation only for a
        // unit axis. For dir (1,0,0), angle 90 and axis (0,0,1), cos is about 0 and sin is 1,
        // giving (0,1,0).
        float sin = (float)Math.sin(angle*Math.PI/180);
        float cos = (float)Math.cos(angle*Math.PI/180);

        Vector3 res = new Vector3();
        res.x = ((1-cos)*x*x + cos)*dir.x;
        res.x = res.x + ((1-cos)*x*y - z*sin)*dir.y;
        res.x = res.x + ((1-cos)*x*z + y*sin)*dir.z;

        res.y = ((1-cos)*x*y + z*sin)*dir.x;
        res.y = res.y + ((1-cos)*y*y + cos)*dir.y;
        res.y = res.y + ((1-cos)*y*z - x*sin)*dir.z;

        res.z = ((1-cos)*x*z - y*sin)*dir.x;
        res.z = res.z + ((1-cos)*y*z + x*sin)*dir.y;
        res.z = res.z + ((1-cos)*z*z + cos)*dir.z;

        return res;
    }

    // Rotates position around target by the given angles
    public static Vector3 Rotate(Vector3 position, Vector3 target, float angleX, float angleY){

        // vq is built before Normalize so that it keeps the full offset from target, which sets
        // the orbit radius.
        Vector3 dir = Vector3.Sub(position, target);
        Quaternion vq = new Quaternion(dir.x, dir.y, dir.z, 0);
        dir.Normalize();


        // (0,1,0) crossed with dir is (dir.z, 0, -dir.x), and the next lines turn it into the axis
        // (-angleY*dir.z, angleX, angleY*dir.x).
        Vector3 v3 = Vector3.Cross(new Vector3(0f,1f, 0f), dir);
        v3.x *= -angleY;
        v3.y += angleX;
        v3.z *= -angleY;
        // t is half the length of (-angleX, angleY, angleX²+angleY²). For angleX 0.1 and angleY 0,
        // t is about 0.0502. Values above 1, where asin gives NaN, are held at 1.
        float t = new Vector3(-angleX, angleY,angleX*angleX+ angleY*angleY).Length()/2;
        if(t > 1) t = 1;
        // For a t of 0.0502, fAngle is about 0.1004.
        float fAngle = 2*(float)Math.asin(t);
        Quaternion quat = Quaternion.RotationAxis(v3, -fAngle);
        // Conjugate is called before and after the first Multiply, so the left factor is the
        // conjugated quat and the right factor is quat after the second call. target is added back
        // at the end because vq held the offset from it.
        quat.Conjugate();
        Quaternion rq = Quaternion.Multiply(quat, vq);
        quat.Conjugate();
        rq.Multiply(quat);

        return new Vector3(rq.X() + target.x, rq.Y() + target.y, rq.Z() + target.z);
    }

    public static Vector3 Move(Vector3 position, Vector3 target, float x, float y){
        Vector3 dir = Vector3.Sub(position, target);
        // right is dir turned a quarter turn in the XZ plane. If dir is vertical, right is zero,
        // Normalize leaves it zero, and x then has no effect.
        Vector3 right = new Vector3(-dir.z, 0f, dir.x);
        right.Normalize();

        Vector3 up = Vector3.Cross(dir, right);
        up.Normalize();

        // The step grows with distance: at distance 84, len is 2, so an x of 1 shifts target by 2
        // along -right.
        float len = dir.Length()/42f;

        // target itself is changed and returned, and position is untouched.
        target.Sub(Vector3.Multiply(Vector3.Multiply(right, len), x));
        target.Sub(Vector3.Multiply(Vector3.Multiply(up, len), y));

        return target;
    }

}
