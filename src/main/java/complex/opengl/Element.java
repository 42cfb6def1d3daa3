package complex.opengl;

import complex.shared.Disposable;

/**
 * A drawable part of a scene: its texture, shader, model matrix, colour, visibility and light
 * factor. The scene owns the shared shaders and textures, so an element does not dispose them.
 */
public abstract class Element extends Disposable {

	private Scene scene;
	private Texture texture;
	private Shader shader;
	private Matrix4 modelMatrix = Matrix4.Identity();
	private Matrix4 modelViewProjectionMatrix = new Matrix4();
	private Color4 color = new Color4(1, 1, 1, 1);
	private boolean visible = true;
	/** Ambient, diffuse and specular factors for the light shaders. */
	private Vector3 lightFactor = new Vector3(1, 1, 1);

	public Element(Scene scene, Texture texture, Shader shader) {
		this.scene = scene;
		this.texture = texture;
		this.shader = shader;
	}

	@Override
	protected void OnDisposed() {
	}

	public Scene Scene() {
		return scene;
	}

	public Shader Shader() {
		return shader;
	}

	/** Draws with its own program, only while visible. */
	public void Render() {
		if (visible) {
			shader.UseProgramm();
			LinkShader();
			OnRender();
		}
	}

	/** Draws with whatever program is in use, as the depth pass of Shadow does. */
	public void RenderNoShader() {
		OnRender();
	}

	protected void LinkShader() {
		shader.Link("modelViewProjectionMatrix", modelViewProjectionMatrix);
		shader.Link("modelMatrix", modelMatrix);
		shader.Link("texture0", texture);
		shader.Link("color", color);
		shader.Link("lightPosition", scene.Light1().Position());
		shader.Link("lightColor", scene.Light1().Color());
		shader.Link("lightFactor", lightFactor);
		shader.Link("cameraPosition", scene.Camera().Position());
	}

	protected abstract void OnRender();

	/** Projection, then the camera's view, then the model matrix. */
	public void UpdateCamera() {
		Matrix4.Multiply(modelViewProjectionMatrix, Matrix4.Multiply(scene.Projection().Matrix(), scene.Camera().View()), modelMatrix);
	}

	public Matrix4 ModelViewProjectionMatrix() {
		return modelViewProjectionMatrix;
	}

	public void ModelMatrix(Matrix4 matrix) {
		modelMatrix = matrix;
	}

	public void SetIdentity() {
		modelMatrix.SetIdentity();
	}

	public void Translate(float x, float y, float z) {
		modelMatrix.Translate(x, y, z);
	}

	public Vector3 Position() {
		return modelMatrix.Position();
	}

	public void Position(Vector3 position) {
		modelMatrix.Position(position);
	}

	public void Color(Color4 color) {
		this.color.Update(color);
	}

	public void Color(float r, float g, float b, float a) {
		color.Update(r, g, b, a);
	}

	public boolean Visible() {
		return visible;
	}

	public void Visible(boolean visible) {
		this.visible = visible;
	}

	public void SetLightFactor(Vector3 lightFactor) {
		this.lightFactor = lightFactor;
	}
}
