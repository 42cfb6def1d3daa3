package complex.opengl;

/**
 * A model read by Scene.LoadCxModels: the scene makes it in CreateCXModel and fills it with Put.
 */
public class CXModel extends Model {

	public CXModel(Scene scene, Texture texture, Shader shader) {
		super(scene, texture, shader);
	}
}
