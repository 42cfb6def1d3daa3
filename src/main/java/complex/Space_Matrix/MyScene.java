/*
 * Renders the wallpaper scene: an optional star cube-map background plus a grid of lit models,
 * drawn with additive blending and a glow pass. Init reads MySettings to set glow, frame limit,
 * camera distance, background, model type and light color, and builds the elements. OnRender
 * advances the light's color and orbit and the camera rotation before the base class draws, using
 * OnRenderGlow for the models only and OnRenderScene for background and models. Touch drags set
 * the camera's rotation speed.
 */
package complex.Space_Matrix;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import complex.opengl.Color4;
import complex.opengl.ColorAnimator;
import complex.opengl.CubeMap;
import complex.opengl.Element;
import complex.opengl.Model;
import complex.opengl.MultiAtom;
import complex.opengl.MultiSkeleton;
import complex.opengl.Scene;
import complex.opengl.Vector3;

public class MyScene extends Scene
{
	private Element cubeMap; 
	private Model multiSkeleton;
	private float downX, downY;

	private float dX = 0.1f;
	private float dY = 0.1f;
	private float maxd = 0.4f;
	
	private float cameraDistance;
	
	private MySettings setting;

	private ColorAnimator colorAnimator;
	
	public MyScene(Context context) 
	{
		super(context);
		setting = new MySettings(context);
		
		colorAnimator = new ColorAnimator(0.3f, 0.7f);
		
		Light1().Position(0, 0, 0.7f);
		Light1().Color(0.3f, 0.3f, 0.3f, 1);
	}

	@Override
	public void OnMouseDown(float x, float y) 
	{
		super.OnMouseDown(x, y);
		downX = x; 
		downY = y; 
	}

	@Override
	public void OnMouseMove(float x, float y) 
	{
		// Rotation speed is the drag since the last event times 0.01, clamped to ±maxd: a 25 px
		// move gives 0.25, a 100 px move gives 1.0, cut to 0.4. The values stay set after the
		// drag, so the camera keeps turning at the last speed.
		dX = (x-downX)*0.01f;
		dY = (y-downY)*0.01f;
		
		if (dX > maxd)
			dX = maxd;
		else
			if (dX < -maxd)
				dX = -maxd;

		if (dY > maxd)
			dY = maxd;
		else
			if (dY < -maxd)
				dY = -maxd;
		
		downX = x; 
		downY = y; 
	}
	
	public MySettings Setting()
	{
		return setting;
	}
	
	@Override
	protected void Init()
	{
		GLES20.glEnable(GLES20.GL_BLEND); 
		// GL_ONE, GL_ONE adds each fragment to what is already drawn, so overlapping models
		// brighten.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
		
		boolean small = IsSmallMode();
		
		// set params from settings
		Glow(small ? 128 : 256, 0.05f + setting.Glow());
		LimitFps(setting.LimitFps());
		// cameraDistance starts at 0, so the first Init moves the camera unless the setting is 0;
		// later calls move it only when the setting changed. The default 3 gives 0.3, placed at
		// -0.6.
		if (cameraDistance != setting.CameraDistance())
		{
			cameraDistance = setting.CameraDistance();
			Camera().Update(-cameraDistance*2, 0, 0, 0, 0, 0);
		}
		

		// if allowed, create cube backgrounds
		if (setting.IsUseBackGround())
		{
			cubeMap = new CubeMap(this, 
					LoadTexture("stars.png"), 
					GetShader("cubemap_vert", "cubemap_frag"), 
					20);

			Add(cubeMap);
		}

		if (setting.IsAnimationTexture())
			multiSkeleton = new MultiAtom(this, LoadTexture(setting.ModelTextuteFile()), GetShader("atoms_vert", "custom_light_frag"), 
					setting.ModelCount(), setting.ModelWidth(), setting.ModelHeight(), setting.ModelDepth(), setting.ModelDistance());
		else
			multiSkeleton = new MultiSkeleton(this, LoadTexture(setting.ModelTextuteFile()), GetShader("custom_light_vert", "custom_light_frag"), 
					setting.ModelCount(), setting.ModelWidth(), setting.ModelHeight(), setting.ModelDepth(), setting.ModelDistance());
		
		multiSkeleton.SetLightFactor(new Vector3(setting.LightAmbient(), setting.LightDiffuse(), setting.LightSpecular()));
		
		Add(multiSkeleton);

		
		if (!setting.IsAutoColor())
		{
			int color = setting.LightColor();
			// Channels are scaled from 0..255 to 0..1; the Red preset argb(250,200,30,30) gives
			// about (0.78, 0.12, 0.12, 0.98).
			Light1().Color(
					Color.red(color)/255f, 
					Color.green(color)/255f, 
					Color.blue(color)/255f, 
					Color.alpha(color)/255f);
		}
		
		SetIndicator(LoadTexture("indicator.png"), new Color4(0.3f, 0.3f, 0.7f, 2));

	}
	
	@Override
	protected void OnRender()
	{
		float dtime = getDeltaTime();
		
		if (setting.IsAutoColor())
		{
			Light1().Color(colorAnimator.Animate(dtime * 0.0005f));
		}
		
		if (!Camera().isFixed())
			Camera().Rotate2(dX * dtime, dY * dtime);
		

		// The light's offset from the origin is rotated about the Y axis by LightSpeed times the
		// frame time, so it orbits the centre.
		Vector3 dir = Vector3.Sub(Light1().Position(), new Vector3());
		Vector3 res = Vector3.Rotate(dir, setting.LightSpeed() * dtime, 0, 1, 0);
		Light1().Position().Update(res.X(), res.Y(), res.Z());
		
		super.OnRender();
	}

	@Override
	protected void OnRenderGlow()
	{
		multiSkeleton.Render();
	}
	
	@Override
	protected void OnRenderScene()
	{
		if (setting.IsUseBackGround())
			cubeMap.Render();
		multiSkeleton.Render();
	}
}
