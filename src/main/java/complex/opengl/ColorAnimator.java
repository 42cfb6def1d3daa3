package complex.opengl;

/**
 * Walks an opaque colour within [min, max]: each channel moves at its own rate and turns back at
 * the bounds, so the hue keeps changing.
 */
public class ColorAnimator {

	private float min, max;
	private float[] channels = new float[3];
	private float[] rates = new float[] { 1, 2, 3 };
	private Color4 color = new Color4();

	public ColorAnimator(float min, float max) {
		this.min = min;
		this.max = max;
		for (int i = 0; i < channels.length; i++)
			channels[i] = min;
	}

	/**
	 * Returns the same object on every call, updated.
	 */
	public Color4 Animate(float delta) {
		for (int i = 0; i < channels.length; i++) {
			channels[i] += rates[i] * delta;
			if (channels[i] > max) {
				channels[i] = max;
				rates[i] = -rates[i];
			} else if (channels[i] < min) {
				channels[i] = min;
				rates[i] = -rates[i];
			}
		}
		color.Update(channels[0], channels[1], channels[2], 1);
		return color;
	}
}
