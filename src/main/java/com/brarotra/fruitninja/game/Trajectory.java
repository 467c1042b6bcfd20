package com.brarotra.fruitninja.game;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.entities.FoodPiece;

/**
 * y grows downward, so a negative velocityY means upward. The random apex lands 10%–40% of the
 * height below the top.
 */
public class Trajectory
{

	public FoodManager.FoodType type;
	public float startX;
	public float startY;
	public float velocityX;
	public float velocityY;
	public float time;
	
	public static final float SCREEN_WIDTH = GraphicsContext.getScreenWidth();
	public static final float SCREEN_HEIGHT = GraphicsContext.getScreenHeight();
	public void launch(float x, float endX, float beginY)
	{
		startX = x;
		startY = beginY;
		
		// vertical speed needed to climb from beginY up to a random apex
		float topY = SCREEN_HEIGHT - MathUtils.randomFloatInRange(0.6f, 0.9f) * SCREEN_HEIGHT;
		// v = sqrt(2gh) for rise h = beginY - topY. beginY must not be above topY or the root is
		// NaN.
		velocityY = -(float) Math.sqrt((beginY - topY) * 2.0f * FoodPiece.gravity);
		
		// horizontal speed so the food is above endX when it falls back to the screen bottom
		float a = 0.5f * FoodPiece.gravity;
		float vY = velocityY;
		// The divisor is the positive root of a*t^2 + vY*t + (beginY - H) = 0. For beginY = H it
		// gives 2|vY|/g, the full rise-and-fall time.
		velocityX = (endX - x) / (((float) Math.sqrt(vY * vY - (beginY - SCREEN_HEIGHT) * (4.0f * a)) - vY) / (a * 2.0f));
	}

	/**
	 * Same as launch above but with a given apex instead of a random one.
	 */
	public void launch(float x, float endX, float beginY, float topY)
	{
		startX = x;
		startY = beginY;
		
		velocityY = -(float) Math.sqrt((beginY - topY) * 2.0f * FoodPiece.gravity);
		
		float a = 0.5f * FoodPiece.gravity;
		float vY = velocityY;
		velocityX = (endX - x) / (((float) Math.sqrt(vY * vY - (beginY - SCREEN_HEIGHT) * (4.0f * a)) - vY) / (a * 2.0f));
	}
}
