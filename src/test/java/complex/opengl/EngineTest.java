package complex.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLES20;

import complex.Fields;
import complex.Space_Matrix.MyScene;
import complex.Space_Matrix.Plasmoid;

import java.nio.ShortBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Job 10, the engine's library calls, and the rules that the scene rests on. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private Context context = RuntimeEnvironment.getApplication();

	/** A scene of the library's own, as a caller writes one: it draws what it is given. */
	private static class TestScene extends Scene {
		List<String> requested = new ArrayList<String>();
		int doubleDowns;

		TestScene(Context context) {
			super(context);
		}

		@Override
		protected void Init() {
		}

		@Override
		protected CXModel CreateCXModel(String name) {
			requested.add(name);
			return name.equals("cube") ? new CXModel(this, null, GetShader("custom_light_vert", "custom_light_frag")) : null;
		}

		@Override
		public void OnMouseDoubleDown(float x, float y) {
			doubleDowns++;
			super.OnMouseDoubleDown(x, y);
		}
	}

	@Test
	public void AssetsLoadForEveryTextureSetting() {
		MyScene scene = new MyScene(context);
		String[] textures = { "stars.png", "indicator.png", "rectback.png", "hexagon.png", "circle.png", "romb.png", "star.png", "sneg.png",
			"spades.png", "atom.png", "rings.png", "rings_anim.png", "crystal.png", "flag_anim.png", "tracery.png", "fan.png" };
		for (String texture : textures)
			assertNotNull(texture, scene.LoadTexture(texture));
		for (String shader : new String[] { "cubemap_vert", "cubemap_frag", "atoms_vert", "custom_light_vert", "custom_light_frag" })
			assertTrue(shader, scene.LoadShaderCode(shader).contains("void main(){"));
		assertTrue(scene.LoadShaderCode("atoms_vert").contains("uniform float angle;"));
		assertNull(scene.LoadTexture("missing.png"));
	}
}
