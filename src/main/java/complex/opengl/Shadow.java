package complex.opengl;

import android.opengl.GLES20;

import java.util.Iterator;

public class Shadow extends FrameBuffer {

    /**
     * Depth-only program: the vertex stage only places positions and the fragment stage writes no
     * colour, so only depth carries information.
     */
    private static final String vert = "uniform mat4 modelViewProjectionMatrix;attribute vec3 vertex;" +
            "void main(){gl_Position = modelViewProjectionMatrix*vec4(vertex,1.0);}";
    private static final String frag = "precision mediump float;" + "void main(){}";

    private Shader shader = new Shader(vert, frag);

    public Shadow(Scene scene, int width, int height) {
        super(scene, width, height);
    }

    @Override
    protected void OnDisposed() {
        shader.Dispose();
        super.OnDisposed();
    }


    // Создание буфера
    @Override
    protected void CreateBuffer() {
        // зачем нам вообще работать с глубиной
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClearDepthf(1.0f);
        GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        GLES20.glDepthMask(true);
        GLES20.glFrontFace(GLES20.GL_CCW);

        // Включаем отсечение граней
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);

        GLES20.glDisable(GLES20.GL_DITHER);

        super.CreateBuffer();
    }


    // Рендеринг
    public void BeginRender(Iterator<Element> iterator) {
        // The camera is moved to the light, element matrices are recomputed and the depth pass is
        // drawn into the bound shadow buffer, which is cleared first. Then the camera, matrices,
        // screen viewport, default framebuffer and back-face culling are restored so the normal
        // pass sees the scene as before.
        Vector3 campos = Scene().Camera().Position();
        Scene().Camera().Position(Scene().Light1().Position());
        Scene().UpdateCamera();

        GLES20.glCullFace(GLES20.GL_FRONT);
        BindBuffer();
        GLES20.glClearColor(1, 1, 1, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        shader.UseProgramm();
        while (iterator.hasNext()) {
            Element element = iterator.next();
            shader.Link("modelViewProjectionMatrix", element.ModelViewProjectionMatrix());
            element.RenderNoShader();
        }

        Scene().Camera().Position(campos);
        Scene().UpdateCamera();
        Scene().SetScreenViewPort();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glCullFace(GLES20.GL_BACK);
    }

    public void EndRender() {

    }
}
