/*
 * Draws one or more points from a vertex buffer as GL_POINTS. The point size goes to the shader as
 * the pointSize uniform, on top of the base element uniforms.
 */
package complex.opengl;

import android.opengl.GLES20;

// Иерархия для спрайта
public class Sprite extends Element {

    // Поля
    private int vertexBufferIdx;
    private int vertexHandle, pointsCount = 1;
    private float pointSize;

    // Конструтор с одной вершиной
    public Sprite(Scene scene, Texture texture, Shader shader, float x,
                  float y, float z, float pointSize) {
        this(scene, texture, shader, new float[]{x, y, z}, pointSize);
    }

    // Конструктор с вершинами
    public Sprite(Scene scene, Texture texture, Shader shader,
                  float[] vertexs, float pointSize) {
        super(scene, texture, shader);
        this.pointSize = pointSize;
        Put(vertexs);
    }

    public float PointSize() {
        return pointSize;
    }

    public void PointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    // Освобождение буферов
    @Override
    protected void OnDisposed() {
        int[] buffersToDelete = new int[]{vertexBufferIdx};
        GLES20.glDeleteBuffers(buffersToDelete.length, buffersToDelete, 0);
        super.OnDisposed();
    }

    // ======== Своя Put
    protected void Put(float[] vertexs) {
        // Three floats make one point; leftover floats at the end are not drawn.
        this.pointsCount = vertexs.length / 3;
        this.vertexBufferIdx = Model.CreateBuffer(vertexs, 1);

        Shader().UseProgramm();
        vertexHandle = Shader().GetAttribute("vertex");
    }

    // ====================== + Размер точки
    @Override
    protected void LinkShader() {
        super.LinkShader();
        Shader().Link("pointSize", pointSize);
    }

    // =========== Своя OnRender
    @Override
    protected void OnRender() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIdx);
        GLES20.glEnableVertexAttribArray(vertexHandle);
        GLES20.glVertexAttribPointer(vertexHandle, 3, GLES20.GL_FLOAT, false,
                0, 0);
        // The attribute keeps the buffer that was bound when glVertexAttribPointer ran, so
        // unbinding here does not change what the draw reads.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointsCount);

        // Disabled after the draw so that other elements' draws do not read this array.
        GLES20.glDisableVertexAttribArray(vertexHandle);
    }
}
