/*
 * Sprite that travels along the lanes of the model grid. It spawns at maxdistance on a random
 * lane, moves straight, may turn at grid points, and respawns once past maxdistance again.
 * UpdatePosition steps through mode: 3 waits, 0 flies in, 1 travels inside the grid, 2 flies out.
 */
package complex.Space_Matrix;

import complex.opengl.Shader;
import complex.opengl.Sprite;
import complex.opengl.Texture;
import complex.opengl.Vector3;

public class Plasmoid extends Sprite
{
	private float speed = 0.02f;
	private float maxdistance = 5;  
	private float modeldist;
	private float matrixDist;
	private int modelCount;
	private float step;
	
	private int mode;
	
	private int dx, dy, dz;   

	public Plasmoid(MyScene scene, Texture texture, Shader shader) 
	{
		super(scene, texture, shader, 0, 0, 0, 0.2f);
		
		MySettings set = scene.Setting();
		modeldist = set.ModelDistance();
		modelCount = set.ModelCount();
		// Half the grid width: with the defaults of 7 models at 0.2 spacing, (7-1)*0.2/2 = 0.6, so
		// lanes run from -0.6 to 0.6.
		matrixDist = (modelCount-1)*modeldist/2;
		// The first spawn comes after the grid fields, so it too lies on a random grid lane.
		SetStartPosition();
		// This overrides the 0 set by SetStartPosition, so a new sprite waits for its 1%
		// per-update chance to start, which staggers the starts.
		mode = 3;
	}
	
	private void RandomDelta()
	{
		dx = 0;
		dy = 0;
		dz = 0; 
		switch((int)(6 * Math.random()))
		{
			case 0: dx = 1; break;
			case 1: dx = -1; break;
			case 2: dy = 1; break;
			case 3: dy = -1; break;
			case 4: dz = 1; break;
			case 5: dz = -1; break;
		}
	}
	
	private void SetStartPosition()
	{
		RandomDelta();

		step = speed + (float)(Math.random() * 0.01);
		
		// The moving axis starts maxdistance behind its direction; for example, dz=-1 starts at
		// z=5. The other axes take a random lane index 0..modelCount-1 times the spacing, minus
		// matrixDist.
		float x = -dx*maxdistance;
		float y = -dy*maxdistance;
		float z = -dz*maxdistance;
		
		if (dx == 0)
			x = (int)(modelCount * Math.random())*modeldist - matrixDist;

		if (dy == 0)
			y = (int)(modelCount * Math.random())*modeldist - matrixDist;

		if (dz == 0)
			z = (int)(modelCount * Math.random())*modeldist - matrixDist;
		
		SetIdentity();
		Translate(x, y, z);
		
		Color((float)Math.random(), (float)Math.random(), (float)Math.random(), 1);
		
		mode = 0;
	}
	
    public void UpdatePosition()
	{  
		Vector3 pos = Position();
		switch(mode)
		{
			case 0:
				if (   (dx != 0 && Math.abs(pos.X()) < matrixDist)
					|| (dy != 0 && Math.abs(pos.Y()) < matrixDist)
					|| (dz != 0 && Math.abs(pos.Z()) < matrixDist))
				{
					mode = 1;
				}
				break;
			case 1:
				if (Math.abs(pos.X()) > matrixDist || Math.abs(pos.Y()) > matrixDist || Math.abs(pos.Z()) > matrixDist)
				{
					mode = 2;
				}
				else
				{
					// A turn is allowed when the moving coordinate, in hundredths, is a multiple
					// of the spacing in hundredths: with spacing 0.2, position 0.4 gives 40 % 20 =
					// 0.
					if (    (dx != 0 && (int)Math.abs(pos.X()*100)%(int)(modeldist*100) == 0)
						 || (dy != 0 && (int)Math.abs(pos.Y()*100)%(int)(modeldist*100) == 0)
						 || (dz != 0 && (int)Math.abs(pos.Z()*100)%(int)(modeldist*100) == 0))
							RandomDelta();
				}
				break;
			case 2:
				if (   Math.abs(pos.X()) > maxdistance 
					|| Math.abs(pos.Y()) > maxdistance 
					|| Math.abs(pos.Z()) > maxdistance)
				{
					SetStartPosition();
					return;
				}
				break;
			case 3:
				if (Math.random() < 0.01)
				{
					mode = 0;
				}
				else
					return;
				break;
		}
		Translate(dx*step, dy*step, dz*step);
	}
}
