/*
 * Blurs the bound source texture along one axis into the current framebuffer with a 44-tap kernel.
 * It does this by drawing a full-screen quad eleven times, four weighted taps per draw. The
 * constructor precomputes the kernel weights and per-texel steps, uploads the quad and looks up
 * the shader's attribute and uniform locations. Render then clears the colour buffer and streams
 * four offsets and four weights per draw. Each draw writes only its own four taps, so the taps add
 * up only when the caller has set additive blending.
 */
package complex.opengl;

import android.opengl.GLES20;

import complex.shared.Disposable;

public class Gauss extends Disposable {
	
	/**
	 * Scratch vector reused for every offset upload; only the first two components are ever
	 * written, so the z and w offsets stay zero.
	 */
	float[] 		mOffsets = new float[4];

	// вес каждого пикселя
	private float   intensity;

	/**
	 * One tap of the 1D kernel: its offset in texels and its weight.
	 */
	class FilterKernelElement	{
		public float du;	// x
		public float dv;	// y
		public float coef;
	};
	/**
	 * Scratch RGBA weight; all four channels get the same coef*intensity value, so colour and
	 * alpha are scaled alike.
	 */
	private float				pix_mult[] = new float[4];
	
	/**
	 * Render walks this array in groups of four, so its length has to stay a multiple of four.
	 */
	private FilterKernelElement 	mvGaussian1D[] = new FilterKernelElement[44];
	private int 	muGTexCoef[] = new int [4];
	private int 	muGTexOffset[] = new int [4];
	/**
	 * Texture-space step for one tap along each axis, set once in the constructor.
	 */
	private float	mfPerTexelWidth;
	private float	mfPerTexelHeight;
	private int 	glQuadVB;

	
	private Shader shader;
	private int 		maGPosition;		// аттрибут расположения верши	
	private int 		maGTexCoord;		// аттрибут расположение uv
	private int 		muGTexture;			// uniform зашлушка для текстуры
	

	protected void OnDisposed(){
		shader.Dispose();
		GLES20.glDeleteBuffers(1, new int[]{glQuadVB}, 0) ;	 	
	}
	
	public Gauss(int width, int height, float ratio, float intensity){
		this.intensity = intensity;

		
		
		// --------------------------------------------------
		// расчет ядра фильтра
		// --------------------------------------------------
		float cent = (mvGaussian1D.length-1) / 2.0f;
		// The centre is 21.5 for 44 taps, and each offset is also moved by -0.1, so u=0 gives
		// -21.6 and u=43 gives 21.4.
		for ( int u = 0; u < mvGaussian1D.length; u++ ) {
			
			FilterKernelElement el = mvGaussian1D[u] = new FilterKernelElement();
			el.du = u - cent - 0.1f;
			el.dv = 0;
			// The weight sums a wide and a narrow bell over the squared offset divided by the
			// squared centre: near the middle (du=-0.6) it is about 0.65, and at the ends (radi
			// about 1.009) about 0.20.
			float radi = el.du * el.du / (cent * cent) ;
			el.coef = (float) (0.24 / Math.exp( radi * 0.18) + 0.41 / Math.exp( radi * 4.5));
		}
		
		
		
		
		// The horizontal step works out to 1/(height*ratio); for example, width 512, height 256
		// and ratio 0.5 give rr 2, rs 4 and 4/512 = 1/128 per tap.
		float rr = ((float) width) / height;
		float rs = rr / ratio;

		mfPerTexelWidth = rs / width;
		mfPerTexelHeight = 1.0f / height;	
		
		
		
		// --------------------------------------------------
		// точки ------------------------------------------
		// --------------------------------------------------
		float[] 		quadv	= {
		// четырехугольник на все окно
			-1,  1, 0, 	0, 1,
			-1, -1, 0, 	0, 0,
			 1,  1, 0, 	1, 1,
			 1, -1, 0, 	1, 0,
	  	};		

		
		
		
		// Each vertex is x, y, z then u, v, which Render relies on with its 20-byte stride and
		// 12-byte uv offset.
		glQuadVB = Model.CreateBuffer(quadv, 1);
				
	
		
		
		
		// --------------------------------------------------
		// создать шейдер
		// --------------------------------------------------
		{
			shader = new Shader(vert, frag);

			// получить переменные
			maGPosition =  shader.GetAttribute("vPosition");
			maGTexCoord =  shader.GetAttribute("vTexCoord0");

			muGTexture = shader.GetUniform("uTexture0");

			// The uniform names are built as uTexOffset0..3 and uTexCoef0..3 to match the shader
			// sources below.
			for (int i=0;i<4;i++) {
				muGTexOffset[i] = shader.GetUniform(String.format("uTexOffset%d",i));
				muGTexCoef[i] = shader.GetUniform(String.format("uTexCoef%d",i));
			}
		}
	}
	
	
	
	
	public void Render(boolean invert){
		
		// --------------------------------------------------
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		shader.UseProgramm();


		
		
		// --------------------------------------------------
		{
			// The attribute pointers capture the buffer bound when glVertexAttribPointer runs, so
			// unbinding it afterwards does not affect the draws.
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, glQuadVB);
			GLES20.glEnableVertexAttribArray(maGPosition);
			GLES20.glVertexAttribPointer(maGPosition, 3, GLES20.GL_FLOAT, false, 20, 0);
			GLES20.glEnableVertexAttribArray(maGTexCoord);
			GLES20.glVertexAttribPointer(maGTexCoord, 2, GLES20.GL_FLOAT, false, 20, 12);		
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		}


		
		
		
		
		// --------------------------------------------------
		// установка шейдера 
		// --------------------------------------------------
		{
			// The sampler reads texture unit 0, so the source texture has to be bound there before
			// Render.
			GLES20.glUniform1i(muGTexture, 0);
		}
		
		
		// --------------------------------------------------

		
		for (int i = 0; i < mvGaussian1D.length; i += 4 ) {
			
			
			// coefficients and offsets for four samples
			for ( int n = 0; n < 4; n++ ) {
				// Each of the 11 draws (i = 0, 4, ..., 40) uploads taps i..i+3 into the four
				// uniform slots.
				FilterKernelElement pE = mvGaussian1D[i+n];

				for ( int k = 0; k < 4; k++ ) {
					pix_mult[k] = pE.coef*intensity;
				}

				GLES20.glUniform4fv(muGTexCoef[n], 1, pix_mult, 0);
				// With invert false, du goes on x for a horizontal pass; with invert true, du
				// moves onto y with the vertical step for a vertical pass.
				mOffsets[0] = (invert?pE.dv : pE.du) * mfPerTexelWidth;
				mOffsets[1] = (invert?pE.du : pE.dv) * mfPerTexelHeight;

				GLES20.glUniform4fv(muGTexOffset[n], 1, mOffsets, 0);				
			}
			
			// draw
			{
				// Four vertices in a triangle strip cover the quad.
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
			}
		}

		
		
		
		
		
		// --------------------------------------------------
		{
			// Disable the arrays so later draws with other shaders don't read this quad's
			// attribute setup.
			GLES20.glDisableVertexAttribArray(maGPosition);
			GLES20.glDisableVertexAttribArray(maGTexCoord);		
		}
			

	}
	
	
	
	

	
    /**
     * The vertex stage passes the quad position through and emits the same uv shifted by each of
     * the four offsets.
     */
    private final static String vert = 
  			"attribute vec4 vPosition;"+
  	  		"attribute vec4 vTexCoord0;"+
  	  		"uniform vec4 uTexOffset0;"+
  	  		"uniform vec4 uTexOffset1;"+
  	  		"uniform vec4 uTexOffset2;"+
  	  		"uniform vec4 uTexOffset3;"+
  	  		"varying vec4 TexCoord0;"+
  	  		"varying vec4 TexCoord1;"+
  	  		"varying vec4 TexCoord2;"+
  	  		"varying vec4 TexCoord3;"+
  	  		"void main(){"+
  	  		"gl_Position = vPosition;"+
  	  		"TexCoord0 = vTexCoord0 + uTexOffset0;"+
  	  		"TexCoord1 = vTexCoord0 + uTexOffset1;"+
  	  		"TexCoord2 = vTexCoord0 + uTexOffset2;"+
  	  		"TexCoord3 = vTexCoord0 + uTexOffset3;"+
  	  		"}";
    
    /**
     * The fragment stage samples the four shifted uvs and sums them weighted by their coefficient
     * vectors.
     */
    private final static String frag = 
  			"precision mediump float;"+
  			"uniform sampler2D uTexture0;"+
  	  
  			"uniform vec4 uTexCoef0;"+
  			"uniform vec4 uTexCoef1;"+
  			"uniform vec4 uTexCoef2;"+
  			"uniform vec4 uTexCoef3;"+
    
  			"varying vec4 TexCoord0;"+
  			"varying vec4 TexCoord1;"+
  			"varying vec4 TexCoord2;"+
  			"varying vec4 TexCoord3;"+
  		
   			"void main(){"+
  			"vec4 c0 = texture2D(uTexture0, TexCoord0.xy);"+
  			"vec4 c1 = texture2D(uTexture0, TexCoord1.xy);"+
  			"vec4 c2 = texture2D(uTexture0, TexCoord2.xy);"+
  			"vec4 c3 = texture2D(uTexture0, TexCoord3.xy);"+
  			"gl_FragColor = uTexCoef0 * c0 + uTexCoef1 * c1 + uTexCoef2 * c2 + uTexCoef3 * c3;"+
  			"}";

    
}
