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
import complex.shared.Helper;
import complex.shared.IUnique;
import complex.shared.UniqueCollection;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowSystemClock;

/** The engine's library calls, and the rules that the scene rests on. */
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

	/** GL as Robolectric gives it, noting the calls that say where a pass draws and which faces it culls. */
	@Implements(GLES20.class)
	public static class NotedGL extends ShadowGLES20 {
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void glBindFramebuffer(int target, int framebuffer) {
			calls.add("bind " + framebuffer);
		}

		@Implementation
		protected static void glClear(int mask) {
			calls.add("clear");
		}

		@Implementation
		protected static void glCullFace(int mode) {
			calls.add(mode == GLES20.GL_BACK ? "cull back" : "cull front");
		}
	}

	@Test
	public void AssetsLoadForEveryTextureSetting() throws Exception {
		MyScene scene = new MyScene(context);
		String[] textures = { "stars.png", "indicator.png", "rectback.png", "hexagon.png", "circle.png", "romb.png", "star.png", "sneg.png",
			"spades.png", "atom.png", "rings.png", "rings_anim.png", "crystal.png", "flag_anim.png", "tracery.png", "fan.png" };
		for (String texture : textures) {
			assertNotNull(texture, scene.LoadTexture(texture));
			// Stored encoded as the loader reads them: decoded with the scene's model name they are PNGs.
			byte[] png = Helper.Decrypt(context.getAssets().open(texture), scene.ModelName());
			assertEquals(texture, "PNG", new String(png, 1, 3));
		}
		for (String shader : new String[] { "cubemap_vert", "cubemap_frag", "atoms_vert", "custom_light_vert", "custom_light_frag" })
			assertTrue(shader, scene.LoadShaderCode(shader).contains("void main(){"));
		assertTrue(scene.LoadShaderCode("atoms_vert").contains("uniform float angle;"));
		assertNull(scene.LoadTexture("missing.png"));
		assertNull(Shader.GetShader("cubemap_vert"));
	}

	@Test
	@Config(shadows = NotedGL.class)
	@SuppressWarnings("unchecked")
	public void LibraryPartsBuildAndDraw() throws Exception {
		TestScene scene = new TestScene(context);
		scene.onSurfaceChanged(null, 320, 480);
		scene.LoadCxModels("models.cx");
		// The skipped record is read through, so the next one starts where it should.
		assertEquals(List.of("skipped", "cube"), scene.requested);
		List<Element> elements = (List<Element>) Fields.Get(scene, "elements");
		assertEquals(1, elements.size());
		assertEquals(3, Fields.Get(elements.get(0), "vertexCount"));
		assertEquals(2f, elements.get(0).Position().Y(), 0);

		Shader shader = scene.GetShader("custom_light_vert", "custom_light_frag");
		Texture texture = scene.LoadTexture("star.png");
		scene.Add(new Sphere(scene, texture, shader, 1, 8, true, true));
		scene.Add(new Hoop(scene, texture, shader, 1, 0.2f, 4, 0.3f));
		scene.Add(new Poligon(scene, texture, shader, 1, 1));
		scene.Add(new MultiPoligon(scene, texture, shader, 1, 1, 3, 0.5f));
		scene.Add(new MultiBricks(scene, texture, shader, MultiBricks.GetVertexs(2, 0.1f, 0.1f, 0.1f, 0.2f), 2));
		scene.Add(new Sprite(scene, texture, shader, 0, 0, 1, 0.5f));
		ShadowSystemClock.advanceBy(Duration.ofMillis(20));
		scene.onDrawFrame(null);
		assertEquals(7, elements.size());
		assertEquals(81, Fields.Get(elements.get(1), "vertexCount"));

		// A ktx goes through the native loader's stand-in, which answers its failure value.
		Texture ktx = Texture.Load(context, "stars.ktx", GLES20.GL_TEXTURE3, "model");
		assertEquals(-1, Fields.Get(ktx, "id"));
		assertEquals(3, ktx.getNumber());
		assertNull(Texture.Load(context, "stars.jpg", GLES20.GL_TEXTURE0, "model"));

		// The shadow's depth pass looks from the light, then gives the camera back its place.
		scene.Camera().Update(0, 0, 2, 0, 0, 0);
		scene.Light1().Position(1, 1, 1);
		scene.UpdateCamera();
		float[] matrix = elements.get(3).ModelViewProjectionMatrix().GetData().clone();
		Shadow shadow = new Shadow(scene, 64, 64);
		NotedGL.calls.clear();
		shadow.BeginRender(elements.iterator());
		// It clears its own buffer, not the screen, and hands the screen back with back faces culled.
		assertEquals(List.of("cull front", "bind " + Fields.Get(shadow, "frameBufferId"), "clear", "bind 0", "cull back"), NotedGL.calls);
		assertEquals(2f, scene.Camera().Position().Z(), 0);
		assertArrayEquals(matrix, elements.get(3).ModelViewProjectionMatrix().GetData(), 0);
	}

	@Test
	public void WallpaperSceneDrawsOnlyAfterItsSecondSurface() throws Exception {
		final int[] inits = new int[1];
		WallpaperScene scene = new WallpaperScene(context) {
			@Override
			protected void Init() {
				inits[0]++;
			}
		};
		scene.onSurfaceCreated(null, null);
		scene.onSurfaceChanged(null, 320, 480);
		scene.onDrawFrame(null);
		assertEquals(0, inits[0]);
		assertEquals(0, scene.ScreenWidth());
		scene.onSurfaceCreated(null, null);
		scene.onSurfaceChanged(null, 320, 480);
		assertEquals(1, inits[0]);
		assertEquals(320, scene.ScreenWidth());
	}

	@Test
	public void DoubleTapNeedsTwoDownsWithin200msAndTheFrameLimitSleeps() throws Exception {
		TestScene scene = new TestScene(context);
		scene.OnMouseDown(10, 10);
		Thread.sleep(250);
		scene.OnMouseDown(10, 10);
		assertEquals(0, scene.doubleDowns);
		scene.OnMouseDown(10, 10);
		assertEquals(1, scene.doubleDowns);

		scene.onSurfaceChanged(null, 320, 480);
		scene.LimitFps(10);
		ShadowSystemClock.advanceBy(Duration.ofMillis(20));
		long start = System.nanoTime();
		scene.onDrawFrame(null);
		// 20 ms since the last frame is short of the 100 ms that 10 fps allows: the rest is slept.
		assertTrue(System.nanoTime() - start >= 75000000L);
		assertEquals(1f, scene.getDeltaTime(), 0);
	}

	@Test
	public void IndexesShiftByOneCellsVertexCountForEachCell() throws Exception {
		TestScene scene = new TestScene(context);
		Shader shader = scene.GetShader("custom_light_vert", "custom_light_frag");
		short[] cell = Poligon.Indices.clone();
		short[] indexes = new CXModel(scene, null, shader).GetIndexes(Poligon.Indices, 3);
		assertArrayEquals(new short[] { 0, 1, 2, 2, 3, 0, 4, 5, 6, 6, 7, 4, 8, 9, 10, 10, 11, 8 }, indexes);
		assertArrayEquals(cell, Poligon.Indices);

		ShortBuffer put = (ShortBuffer) Fields.Get(new MultiPoligon(scene, null, shader, 1, 1, 3, 0.5f), "indexBuffer");
		short[] read = new short[put.capacity()];
		put.get(read);
		assertArrayEquals(indexes, read);
		ShortBuffer bricks = (ShortBuffer) Fields.Get(new MultiBricks(scene, null, shader, MultiBricks.GetVertexs(2, 1, 1, 1, 2), 2), "indexBuffer");
		assertEquals(8 * 36, bricks.capacity());
		assertEquals(7 * 24, bricks.get(7 * 36));
	}

	@Test
	public void RotationsTurnAboutTheirAxes() {
		Vector3 turned = Vector3.Rotate(new Vector3(1, 0, 0), 90, 0, 0, 1);
		assertEquals(0, turned.X(), 1e-6);
		assertEquals(1, turned.Y(), 1e-6);

		Vector3 point = new Vector3(1, 0, 0);
		Quaternion.RotationAxis(new Vector3(0, 0, 2), (float) Math.PI / 2).Rotate(point);
		assertEquals(0, point.X(), 1e-6);
		assertEquals(1, point.Y(), 1e-6);

		// About the target, a sideways angle turns the position about Y and keeps its distance.
		Vector3 target = new Vector3(1, 0, 0);
		Vector3 position = Vector3.Rotate(new Vector3(1, 0, 2), target, 0.1f, 0);
		assertEquals(2, Vector3.Sub(position, target).Length(), 1e-5);
		assertEquals(0, position.Y(), 1e-6);
		assertEquals(2 * Math.asin(Math.hypot(0.1, 0.01) / 2), Math.acos((position.Z()) / 2), 1e-4);
		// A turn too large for asin is held at half a turn.
		position = Vector3.Rotate(new Vector3(1, 0, 2), target, 2f, 0);
		assertEquals(-2, position.Z(), 1e-5);

		Matrix4 m = Matrix4.Translation(1, 2, 3);
		assertEquals(-2f, m.Invert().Position().Y(), 1e-6);
	}

	@Test
	public void LightAnimationChangesOneChannelWithinItsBounds() {
		Light light = new Light();
		light.Color(0.5f, 0.5f, 0.5f, 1);
		light.AnimationColor(0.1f);
		Color4 c = light.Color();
		// The first step is a whole unit, so the channel it picks is clamped at the top.
		assertEquals(2.0f, c.R() + c.G() + c.B(), 1e-6);
		assertEquals(1f, Math.max(c.R(), Math.max(c.G(), c.B())), 0);
		light.AnimationColor(0.1f);
		assertEquals(1.9f, c.R() + c.G() + c.B(), 1e-6);
	}

	@Test
	public void UniqueCollectionReplacesAnItemOfTheSameId() {
		UniqueCollection<IUnique> items = new UniqueCollection<IUnique>();
		IUnique first = () -> "a";
		IUnique second = () -> "a";
		items.Add(first);
		items.Add(second);
		items.Add(() -> "b");
		assertEquals(2, items.Count());
		assertTrue(items.Get("a") == second);
		items.Remove(second);
		assertNull(items.Get("a"));
	}

	@Test
	public void PlasmoidIdlesFliesInWandersTheGridAndRespawns() throws Exception {
		MyScene scene = new MyScene(context);
		Plasmoid plasmoid = new Plasmoid(scene, null, scene.GetShader("custom_light_vert", "custom_light_frag"));
		Vector3 start = plasmoid.Position();
		assertEquals(3, Fields.Get(plasmoid, "mode"));
		assertEquals(5f, Math.max(Math.abs(start.X()), Math.max(Math.abs(start.Y()), Math.abs(start.Z()))), 0);
		int guard = 0;
		while ((int) Fields.Get(plasmoid, "mode") == 3 && guard++ < 100000)
			plasmoid.UpdatePosition();
		// Out of idle it heads toward the grid along one axis.
		assertTrue(Vector3.Sub(plasmoid.Position(), new Vector3()).Length() < start.Length());
		boolean wandered = false;
		while ((int) Fields.Get(plasmoid, "mode") != 2 && guard++ < 200000) {
			plasmoid.UpdatePosition();
			wandered |= (int) Fields.Get(plasmoid, "mode") == 1;
		}
		assertTrue(wandered);
		while ((int) Fields.Get(plasmoid, "mode") == 2 && guard++ < 300000)
			plasmoid.UpdatePosition();
		// Respawned 5 out on one axis, on grid nodes of the other two (7 models 0.2 apart).
		Vector3 p = plasmoid.Position();
		float[] c = { p.X(), p.Y(), p.Z() };
		int edges = 0;
		for (float v : c) {
			if (Math.abs(v) == 5)
				edges++;
			else
				assertEquals(0, Math.abs(Math.round((v + 0.6f) / 0.2f) * 0.2f - 0.6f - v), 1e-5);
		}
		assertEquals(1, edges);
	}
}
