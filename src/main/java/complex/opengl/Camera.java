package complex.opengl;

/**
 * Looks from its position at its target with Y up. While a finger holds it, it is fixed and a drag
 * turns it about the target.
 */
public class Camera {

	private Vector3 position;
	private Vector3 target;
	private Matrix4 view = new Matrix4();
	private boolean fixed;
	private float lastX, lastY;

	public Camera(Scene scene) {
		// At the origin looking down -Z, which is the identity view.
		Update(0, 0, 0, 0, 0, -1);
	}

	public void Update(float positionX, float positionY, float positionZ, float targetX, float targetY, float targetZ) {
		position = new Vector3(positionX, positionY, positionZ);
		target = new Vector3(targetX, targetY, targetZ);
		UpdateView();
	}

	private void UpdateView() {
		Matrix4.LookAt(view, position.X(), position.Y(), position.Z(), target.X(), target.Y(), target.Z(), 0, 1, 0);
	}

	/** Turns the position about the target. */
	public void Rotate2(float angleX, float angleY) {
		position = Vector3.Rotate(position, target, angleX, angleY);
		UpdateView();
	}

	public boolean isFixed() {
		return fixed;
	}

	public Matrix4 View() {
		return view;
	}

	public Vector3 Position() {
		return position;
	}

	/** Takes a copy, so a vector kept from Position() still holds the old place. */
	public void Position(Vector3 position) {
		this.position = position.Clone();
		UpdateView();
	}

	public void MouseDown(float x, float y) {
		fixed = true;
		lastX = x;
		lastY = y;
	}

	/** A drag of one pixel turns the camera as MyScene's spin of 0.01 does. */
	public void MouseMove(float x, float y) {
		if (fixed) {
			Rotate2((x - lastX) * 0.01f, (y - lastY) * 0.01f);
			lastX = x;
			lastY = y;
		}
	}

	public void MouseUp(float x, float y) {
		fixed = false;
	}

	/** A double tap leaves the camera as it is; the scene's indicator answers it. */
	public void MouseDoubleDown(float x, float y) {
	}
}
