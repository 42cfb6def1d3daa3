/*
 * A mutable RGBA colour of four plain floats with no clamping; the no-argument constructor leaves
 * all four channels at zero. Update(Color4) copies the values, so a later change to the source
 * does not reach this colour.
 */
package complex.opengl;

public class Color4 {

	private float r, g, b, a;

	public Color4() {
	}

	public Color4(float r, float g, float b, float a) {
		Update(r, g, b, a);
	}

	public float R() {
		return r;
	}

	public float G() {
		return g;
	}

	public float B() {
		return b;
	}

	public float A() {
		return a;
	}

	public void Update(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void Update(Color4 color) {
		Update(color.r, color.g, color.b, color.a);
	}
}
