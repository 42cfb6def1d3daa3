/*
 * Base renderer that owns the GL resources of one scene and drives each frame. onSurfaceChanged
 * disposes everything, stores the new size, resets the viewport and projection and calls the
 * subclass Init. Init fills the element list and the shader and texture caches through Add,
 * GetShader and LoadTexture. onDrawFrame throttles to limitFps, then OnRender refreshes every
 * element's camera matrices, optionally draws a glow pass, draws all elements and finally the
 * indicator. Touch input goes to the camera, and quick repeated presses become double presses.
 */
package complex.opengl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;

import complex.shared.CoverStream;
import complex.shared.Disposable;
import complex.shared.Helper;
import complex.shared.IHandler;
import complex.shared.TextureLoader;

import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Иерархия для сцены
public abstract class Scene extends Disposable implements GLSurfaceView.Renderer {

    // Поля
    private Context context;
    private int screenWidth, screenHeight;
    private int limitFps = 200;
    /**
     * timeDoubleClick is the time of the previous press; lasttime is the uptime of the previous
     * frame start, used for deltaTime.
     */
    private long timeDoubleClick, lasttime;
    private Camera camera;
    private Light light1;
    private Projection projection;
    private Glow glow;
    /**
     * Frame step in units of 20 ms, set at the start of every frame.
     */
    private float deltaTime;
    private List<Element> elements = new ArrayList<Element>();
    /**
     * Keyed by the concatenated vertex and fragment file names, so asking for the same pair again
     * returns the same program.
     */
    private HashMap<String, Shader> shaders = new HashMap<String, Shader>();
    /**
     * Keyed by file name, by resource id written as a decimal string, or by the name given to
     * Add(String, Texture).
     */
    private HashMap<String, Texture> textures = new HashMap<String, Texture>();
    private int maxTextureSize = 0;

    private long time1, time2;
    private float fps, timekadr;
    private int countframe;

    // конструктор
    public Scene(Context context) {
        this.context = context;
        TextureLoader.SetAssetManager(this.context.getAssets());
        this.camera = new Camera(this);
        this.light1 = new Light();
        this.projection = new Projection();
    }

    // Освобождение ресурсов
    @Override
    protected void OnDisposed() {
        DisposeAll();
    }

    /**
     * Elements are disposed before the shaders and textures they draw with. The indicator is also
     * in the element list, so only its reference is dropped here and it is disposed with the other
     * elements.
     */
    protected void DisposeAll() {
        if (glow != null) {
            glow.Dispose();
            glow = null;
        }
        dbindicator = null;
        DisposeElements();
        DisposeShaders();
        DisposeTextures();
    }

    private void DisposeElements() {
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).Dispose();
        }
        elements.clear();
    }

    private void DisposeShaders() {
        Iterator<Shader> i = shaders.values().iterator();
        while (i.hasNext()) {
            i.next().Dispose();
        }
        shaders.clear();
    }

    private void DisposeTextures() {
        Iterator<Texture> i = textures.values().iterator();
        while (i.hasNext()) {
            i.next().Dispose();
        }
        textures.clear();
    }

    // максимальный размер текстуры
    public int getMaxTextureSize() {
        // Read from GL on first use, which needs a current context; a result of 0 leaves the cache
        // unset and the query repeats on the next call.
        if (maxTextureSize == 0) {
            int[] max = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
            maxTextureSize = max[0];
        }
        return maxTextureSize;
    }

    // Модель (название и загрузка своих объектов)
    protected String ModelName() {
        return "model";
    }

    /**
     * Hook for subclasses: returning null makes LoadCxModels skip the model with that name.
     */
    protected CXModel CreateCXModel(String name) {
        return null;
    }

    /**
     * Stream layout: a short model count, then for each model a name, a vertex count, 16 matrix
     * floats, and vertex, normal and texture-coordinate floats; a count of 4 means 12, 12 and 8
     * floats.
     */
    public void LoadCxModels(String fileName) {
        CoverStream cs = new CoverStream(Context(), fileName);
        int len = cs.ReadShort();
        for (int i = 0; i < len; i++) {
            String name = cs.ReadString();
            int count = cs.ReadInt();
            float[] m = cs.ReadFloat(16);
            FloatBuffer vertexs = cs.ReadFloatBuffer(3 * count);
            FloatBuffer normals = cs.ReadFloatBuffer(3 * count);
            FloatBuffer texcoord = cs.ReadFloatBuffer(2 * count);
            // The buffers are read even when no model is created, so the stream stays aligned on
            // the next record.
            CXModel model = CreateCXModel(name);
            if (model != null) {
                model.ModelMatrix(new Matrix4(m));
                model.Put(vertexs, normals, texcoord, null);
                Add(model);
            }
        }
        cs.Close();
    }

    // -------------Индикатор
    private Indicator dbindicator;

    /**
     * The indicator is added as an element and also kept here, so it receives double presses and
     * is drawn again after the glow pass ends.
     */
    protected void SetIndicator(Texture texture, Color4 color) {
        this.dbindicator = new Indicator(this, texture);
        this.dbindicator.Color(color);
        Add(this.dbindicator);
    }

    // ------------	Различное
    public float getDeltaTime() {
        return deltaTime;
    }

    public boolean IsSmallMode() {
        // Example: a 2048 texture limit on an 800x480 screen gives false, since 2048 > 1024 and
        // 800 > 600.
        return getMaxTextureSize() <= 1024 || Math.max(screenWidth, screenHeight) <= 600;
    }

    // Шейдер
    public Shader GetShader(String vert, String frag) {
        String key = vert + frag;
        Shader sh = shaders.get(key);
        if (sh == null) {
            sh = new Shader(LoadShaderCode(vert), LoadShaderCode(frag));
            shaders.put(key, sh);
        }
        return sh;
    }

    protected void Add(String name, Texture texture) {
        textures.put(name, texture);
    }

    // Текстура
    public Texture LoadTexture(String fileName) {
        return LoadTexture(fileName, GLES20.GL_TEXTURE0);
    }

    public Texture LoadTexture(int id) {
        return LoadTexture(id, GLES20.GL_TEXTURE0);
    }

    /**
     * On a cache hit the unit argument is ignored, so the unit given at the first load of a key
     * stays in effect.
     */
    public Texture LoadTexture(int id, int number) {
        Texture texture = textures.get(Integer.toString(id));
        if (texture == null) {
            texture = Texture.LoadPNG(context, id, number, ModelName());
            textures.put(Integer.toString(id), texture);
        }
        return texture;
    }

    public Texture LoadTexture(String fileName, int number) {
        Texture texture = textures.get(fileName);
        if (texture == null) {
            texture = Texture.Load(context, fileName, number, ModelName());
            textures.put(fileName, texture);
        }
        return texture;
    }


    // Установка лимита fps
    public void LimitFps(int fps) {
        this.limitFps = fps;
    }


    // Размеры экрана
    public int ScreenWidth() {
        return screenWidth;
    }

    public int ScreenHeight() {
        return screenHeight;
    }

    // Контекст
    public Context Context() {
        return context;
    }

    // Камера
    public Camera Camera() {
        return camera;
    }

    // Проекция
    public Projection Projection() {
        return projection;
    }

    // Свет
    public Light Light1() {
        return light1;
    }

    // Добавление элемента
    public void Add(Element el) {
        elements.add(el);
    }

    // Работа с мышью
    public void OnMouseDown(float x, float y) {
        Camera().MouseDown(x, y);
        long curtime = System.currentTimeMillis();
        // The press time is saved on every press, so in a run of fast taps each one after the
        // first counts as a double press; presses at 0, 150 and 300 ms trigger two.
        if (curtime - timeDoubleClick < 200)
            OnMouseDoubleDown(x, y);
        this.timeDoubleClick = curtime;
    }

    public void OnMouseDoubleDown(float x, float y) {
        Camera().MouseDoubleDown(x, y);
        if (dbindicator != null)
            dbindicator.MouseClick(x, y);
    }

    public void OnMouseMove(float x, float y) {
        Camera().MouseMove(x, y);
    }

    public void OnMouseUp(float x, float y) {
        Camera().MouseUp(x, y);
    }

    // Установка параметров эффекта свечения
    // Задание разрешеня и интенсивности
    protected void Glow(int resolution, float intensity) {
        glow = new Glow(this, resolution, resolution, intensity);
    }

    // Загрузка шейдера
    protected String GetResourseShader(int id) {
        return Helper.GetResourseShader(Context().getResources().openRawResource(id));
    }

    /**
     * The asset goes through Helper.DecryptStream keyed by ModelName() before it becomes text. Any
     * exception leaves code null, and GetShader then builds the program without that stage.
     */
    protected String LoadShaderCode(String fileName) {
        String code = null;
        try {
            InputStream is;
            is = context.getAssets().open(fileName);
            code = Helper.GetResourseShader(Helper.DecryptStream(is, ModelName()));
        } catch (Exception err) {

        }
        return code;
    }

    // При задании нового значения размера экрана
    protected void OnChanged(int width, int height) {
        // Every size change tears down all GL objects and lets Init rebuild them at the new size.
        DisposeAll();
        this.screenWidth = width;
        this.screenHeight = height;
        SetScreenViewPort();
        this.projection.Update(width, height);
        // Resetting lasttime keeps the time spent in setup out of the first frame's deltaTime.
        lasttime = SystemClock.uptimeMillis();
        Init();
    }

    // ================== GLSurfaceView.Renderer
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    }

    /**
     * All setup happens here rather than in onSurfaceCreated, because this callback follows
     * surface creation and carries the size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        OnChanged(width, height);
    }

    protected void SetScreenViewPort() {
        GLES20.glViewport(0, 0, screenWidth, screenHeight);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        long time = SystemClock.uptimeMillis();
        long dtime = time - lasttime;
        // Example: 40 ms between frame starts gives deltaTime 2.0.
        deltaTime = dtime * 0.05F;
        lasttime = time;

        // Minimum frame time in ms. The default 200 gives 5 ms; 60 gives 16 ms, so a frame
        // arriving after 10 ms sleeps 6 ms. limitFps must be positive or the division throws.
        int d = 1000 / limitFps;
        if (dtime < d) {
            try {
                Thread.sleep(d - dtime);
            } catch (InterruptedException e) {

            }
        }
        OnRender();
    }

    protected abstract void Init();

    public void UpdateCamera() {
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).UpdateCamera();
        }
    }

    protected void OnRender() {
        // Matrices are refreshed once, before either pass, so the glow and normal passes use the
        // same camera.
        UpdateCamera();
        if (glow != null) {
            // The handler casts its argument to Scene, clears, and draws through OnRenderGlow,
            // which subclasses can override to change what goes into the glow pass.
            glow.BeginRender(this, new IHandler() {
                @Override
                public void Invoke(Object param) {
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    ((Scene) param).OnRenderGlow();
                }
            });
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        OnRenderScene();
        if (glow != null)
            glow.EndRender();

        if (dbindicator != null) {
            if (dbindicator.Visible())
                dbindicator.Render();
        }
    }

    protected void OnRenderGlow() {
        OnRenderScene();
    }

    protected void OnRenderScene() {
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).Render();
        }
    }

    /**
     * Called once per frame. The first call stamps time1, and the call that raises the count to
     * maxframe + 1 measures maxframe frame intervals. Example: maxframe 100 over 1600 ms gives
     * timekadr 16 ms and fps 62.5.
     */
    protected void GetFPS(int maxframe) {
        if (countframe == 0)
            time1 = System.currentTimeMillis();
        countframe++;
        if (countframe > maxframe) {
            time2 = System.currentTimeMillis();
            timekadr = (time2 - time1) / (float) maxframe;
            fps = 1000 / timekadr;
            countframe = 0;
            Log.d("fps", "fps =" + fps + ", timekadr=" + timekadr);
        }
    }
}
