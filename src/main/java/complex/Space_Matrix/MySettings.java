/*
 * Holds the wallpaper's preferences as raw integers and strings and exposes them to the scene in
 * render units. OnChanged re-reads every key, whatever key changed, using defaults for missing
 * ones, then resolves the light-color choice to an ARGB value and the model shape name to a
 * texture file. The getters scale the stored integers on each call. MyScene reads these values in
 * Init and OnRender, and Plasmoid reads distance and count.
 */
package complex.Space_Matrix;

import android.content.Context;
import android.graphics.Color;

import complex.shared.Settings;

public class MySettings extends Settings
{
	/**
	 * Values the lightColorSwicher preference is compared against; Auto selects an animated light
	 * color instead of a fixed one.
	 */
	private final static String Auto = "Auto";
	private final static String Red = "Red";
	private final static String Blue = "Blue";
	private final static String Green = "Green";
	private final static String Custom1 = "Custom1";
	private final static String Custom2 = "Custom2";
	private final static String Custom3 = "Custom3";
			
	/**
	 * Values of the modelTextute preference; each names one texture file, and the four ending in
	 * Animation also switch the scene to MultiAtom.
	 */
	private final static String Star = "Star";
	private final static String Snowflake = "Snowflake";
	private final static String Circle = "Circle";
	private final static String Rhombus = "Rhombus";
	private final static String Hexagon = "Hexagon";
	private final static String Square = "Square";
	private final static String AtomAnimation = "AtomAnimation";
	private final static String RingsAnimation = "RingsAnimation";
	private final static String Spades = "Spades";
	private final static String Rings = "Rings";
	private final static String Crystal = "Crystal";
	private final static String FlagAnimation = "FlagAnimation";
	private final static String Tracery = "Tracery";
	private final static String FanAnimation = "FanAnimation";

	/**
	 * Raw preference values as stored; scaling to render units happens only in the getters below.
	 */
	private int custom1LightColor, custom2LightColor, custom3LightColor;
	private String lightColorSwicher, modelTextute, modelTextuteFile;
	private int glow, limitFps, lightSpeed, lightAmbient, lightDiffuse, lightSpecular, lightColor;
	private int modelWidth, modelHeight, modelDepth, modelDistance, modelCount, cameraDistance;
	private boolean useBackGround, autoColor;
	
	public MySettings(Context context) 
	{
		super(context);
	}
	
	public float Glow()
	{
		// Percent to fraction: the default 5 gives 0.05, which MyScene adds to its own 0.05 base.
		return glow * 0.01f;
	}
	
	public int LimitFps()
	{
		return limitFps;
	}
	
	public float CameraDistance()
	{
		// Tenths: the default 3 gives 0.3.
		return cameraDistance * 0.1f;
	}

	
	public boolean IsUseBackGround()
	{
		return useBackGround;
	}
	
	public boolean IsAutoColor()
	{
		return autoColor;
	}
	
	public int LightColor()
	{
		return lightColor;
	}
	
	public float LightSpeed()
	{
		// Tenths: the default 10 gives 1.0.
		return lightSpeed * 0.1f;
	}
	
	public float LightAmbient()
	{
		return lightAmbient * 0.1f;
	}
	
	public float LightDiffuse()
	{
		return lightDiffuse *  0.1f;
	}
	
	public float LightSpecular()
	{
		// Unlike ambient and diffuse, specular is not scaled: the default 10 gives 10.0.
		return lightSpecular;
	}
	
	public float ModelWidth()
	{
		// Hundredths: the default 10 gives a model size of 0.1, and ModelDistance's default 20
		// gives a spacing of 0.2.
		return modelWidth * 0.01f;
	}
	
	public float ModelHeight()
	{
		return modelHeight * 0.01f;
	}
	
	public float ModelDepth()
	{
		return modelDepth * 0.01f;
	}
	
	public float ModelDistance()
	{
		return modelDistance * 0.01f;
	}
	
	public String ModelTextuteFile()
	{
		return modelTextuteFile;
	}
	
	public int ModelCount()
	{
		return modelCount;
	}

	@Override
	protected void OnChanged(String key){
		
		// Custom colors are stored as color strings and parsed with Color.parseColor on each
		// change.
		custom1LightColor = Color.parseColor(GetString("custom1LightColor", "#ff508060"));
		custom2LightColor = Color.parseColor(GetString("custom2LightColor", "#ff805060"));
		custom3LightColor = Color.parseColor(GetString("custom3LightColor", "#ff605080"));
		
		lightColorSwicher = GetString("lightColorSwicher", Custom1);
		lightSpeed = GetInt("lightSpeed", 10);
		lightAmbient = GetInt("lightAmbient", 3);
		lightDiffuse = GetInt("lightDiffuse", 5);
		lightSpecular = GetInt("lightSpecular", 10);
		modelWidth = GetInt("modelWidth", 10);
		modelHeight = GetInt("modelHeight", 10);
		modelDepth = GetInt("modelDepth", 10);
		modelDistance= GetInt("modelDistance", 20);
		modelTextute = GetString("modelTextute", Square);
		modelCount = GetInt("modelCount", 7);
		cameraDistance = GetInt("cameraDistance", 3);
		// The frame limit is kept as a string preference and parsed to an int here.
		limitFps = Integer.parseInt(GetString("limitFps", "200"));
		
		glow = GetInt("glow", 5);
		useBackGround = GetBool("useBackGround", true);
		
		// For Auto, none of the branches below match, so lightColor keeps its previous value;
		// MyScene uses it only when auto color is off. An unrecognized choice likewise leaves it
		// unchanged.
		autoColor = lightColorSwicher.equals(Auto);

		if (lightColorSwicher.equals(Custom1))
			lightColor = custom1LightColor;
		else
			if (lightColorSwicher.equals(Custom2))
				lightColor = custom2LightColor;
			else
				if (lightColorSwicher.equals(Custom3))
					lightColor = custom3LightColor;
				else
					if (lightColorSwicher.equals(Red))
						lightColor = Color.argb(250, 200, 30, 30);
					else
						if (lightColorSwicher.equals(Green))
							lightColor = Color.argb(250, 30, 200, 30);
						else
							if (lightColorSwicher.equals(Blue))
								lightColor = Color.argb(250, 30, 30, 200);

		// Maps the shape name to its texture asset; an unknown name leaves modelTextuteFile as it
		// was.
		if (modelTextute.equals(Square))
			modelTextuteFile = "rectback.png";
		else
			if (modelTextute.equals(Hexagon))
				modelTextuteFile = "hexagon.png";
			else
				if (modelTextute.equals(Circle))
					modelTextuteFile = "circle.png";
				else
					if (modelTextute.equals(Rhombus))
						modelTextuteFile = "romb.png";
					else
						if (modelTextute.equals(Star))
							modelTextuteFile = "star.png";
						else
							if (modelTextute.equals(Snowflake))
								modelTextuteFile = "sneg.png";
							else
								if (modelTextute.equals(Spades))
									modelTextuteFile = "spades.png";
								else
									if (modelTextute.equals(AtomAnimation))
										modelTextuteFile = "atom.png";
									else
										if (modelTextute.equals(Rings))
											modelTextuteFile = "rings.png";
										else
											if (modelTextute.equals(RingsAnimation))
												modelTextuteFile = "rings_anim.png";
											else
												if (modelTextute.equals(Crystal))
													modelTextuteFile = "crystal.png";
												else
													if (modelTextute.equals(FlagAnimation))
														modelTextuteFile = "flag_anim.png";
													else
														if (modelTextute.equals(Tracery))
															modelTextuteFile = "tracery.png";
														else
															if (modelTextute.equals(FanAnimation))
																modelTextuteFile = "fan.png";
		
	}
	
	/**
	 * True for the four animated shapes; MyScene then builds a MultiAtom with the atoms vertex
	 * shader instead of a MultiSkeleton.
	 */
	public boolean IsAnimationTexture(){
		return modelTextute.equals(AtomAnimation) 
			|| modelTextute.equals(RingsAnimation)
			|| modelTextute.equals(FlagAnimation)
			|| modelTextute.equals(FanAnimation);
	}
}
