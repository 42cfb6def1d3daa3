/*
 * Draws a textured rectangle covering all of clip space with its own shader: the constructor
 * compiles the shader, looks up its attribute and uniform locations and uploads an interleaved
 * vertex buffer, Render binds these and draws, and disposal deletes the shader and buffer. Every
 * step calls GLES20, so each needs a current GL context.
 */
package complex.opengl;

import android.opengl.GLES20;

import complex.shared.Disposable;

public class Quad extends Disposable {

    private static final String vert =
    	"attribute vec4 vPosition;" +
		"attribute vec4 vTexCoord0;" +
		"varying vec4 TexCoord0;" +
		"void main()" +
		"{" +
		"gl_Position = vPosition;" +
		"TexCoord0 = vTexCoord0;" +
		"}";

	private static final String frag =
		"precision mediump float;" +
		"uniform sampler2D uTexture0;" +
		"varying vec4 TexCoord0;" +
		"void main()" +
		"{" +
		"gl_FragColor = texture2D(uTexture0, TexCoord0.xy);" +
		"}";

	private int maQPosition;
	private int maQTexCoord;
	
	private int muQTexture;
	private int glQuadVB;
	
	private Shader shader;
	
	public Quad() {
		shader =  new Shader(vert, frag);
		
		maQPosition = shader.GetAttribute("vPosition");
		maQTexCoord = shader.GetAttribute("vTexCoord0");
		muQTexture = shader.GetUniform("uTexture0");
		
		// this transforms clip space to tex space
		float quadv[] =
		{
		    //      x, y, z, u, v
		    /*0*/    -1.0f,  1.0f, 0.0f, 0.0f, 1.0f,
		    /*1*/    -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
		    /*2*/     1.0f,  1.0f, 0.0f, 1.0f, 1.0f,
		    /*3*/     1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
		};
		
		// Size 1 uploads the 20 floats once: four vertices of five floats each.
		glQuadVB = Model.CreateBuffer(quadv, 1);
	}

	@Override
	protected void OnDisposed() {
		shader.Dispose();
		int[] indexs = new int[1];
		indexs[0] = glQuadVB;
		GLES20.glDeleteBuffers(1, indexs, 0);
	}
	
	public void Render() {
		// set the shader
		shader.UseProgramm();
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, glQuadVB);
		GLES20.glEnableVertexAttribArray(maQPosition);
		// Stride is 20 bytes per vertex; position starts at byte 0 and the texture coordinate at
		// byte 12, after three floats.
		GLES20.glVertexAttribPointer(maQPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, 0);

		GLES20.glEnableVertexAttribArray(maQTexCoord);
		GLES20.glVertexAttribPointer(maQTexCoord, 2, GLES20.GL_FLOAT, false, 5 * 4, 3 * 4);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

		// The sampler reads texture unit 0, so the texture to show must be bound there before
		// Render.
		GLES20.glUniform1i(muQTexture, 0);

		// Strip order 0,1,2,3 yields triangles 0-1-2 and 1-2-3; clip corner (-1,-1) maps to
		// texture (0,0) and (1,1) to (1,1).
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		GLES20.glDisableVertexAttribArray(maQPosition);
		GLES20.glDisableVertexAttribArray(maQTexCoord);
	}
}
