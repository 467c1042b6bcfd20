/*
 * Draws the game layer in order: light particles, then miss trails, then food. It also keeps a
 * pool of miss-trail sprites. addTrail takes a sprite from freeTrails or builds one, points its
 * path at column x and starts it, and TrailCallback puts finished sprites back. setVisible
 * registers this layer with a lowest-priority holder.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.graphics.Renderable.PRIORITY;
import com.brarotra.framework.objects.PriorityHolder;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.actions.PathMoveAction;
import com.brarotra.fruitninja.R;
import com.brarotra.fruitninja.entities.FoodManager;
import com.brarotra.fruitninja.game.GameManager;

import java.util.LinkedList;

public class SliceTrail extends GroupNode implements Renderable
{
	private static final float trailWidth = GraphicsContext.scaledHeight(0.3f);
	private static final float trailY = GraphicsContext.getScreenHeight();
	
	private PriorityHolder trailBatch = new PriorityHolder();
	
	// Finished trails kept for reuse
	LinkedList freeTrails = new LinkedList();
	
	public SliceTrail()
	{
		trailBatch.setPriority(PRIORITY.LOWEST);
	}
	
	public void onReady()
	{
	}
	
	@Override
	public void render(float seconds)
	{
		GameManager.lightParticles.render(seconds);
		updateChildren(seconds);
		FoodManager.INSTANCE.render(seconds);
	}
	
	public void setVisible(boolean visible)
	{
		trailBatch.setRegistered(this, visible);
	}
	
	@Override
	public PRIORITY getPriority()
	{
		return trailBatch.getPriority();
	}
	
	public void clearTrails()
	{
		// Trails detached here are not added to freeTrails.
		removeAllChildren();
	}
	
	public void addTrail(float x)
	{
		SpriteWidget trail = (SpriteWidget)freeTrails.poll();
		if (trail == null)
		{
			trail = new SpriteWidget();
			trail.initSprite(R.drawable.miss_trail, trailWidth);
			
			PathMoveAction action = new PathMoveAction();
			// Points are x,y pairs. The trail moves from half its width past screenHeight to half
			// its width inside it in 0.2 s, holds for 1.2 s, and moves back in 0.2 s.
			action.setPath(new float[]{x, trailY + trailWidth * 0.5f, x, trailY - trailWidth * 0.5f, x, trailY - trailWidth * 0.5f, x, trailY + trailWidth * 0.5f}, new float[]{0.2f, 1.2f, 0.2f});
			action.setListener(new TrailCallback(this));
			trail.setAction(action);
		}
		
		PathMoveAction action = (PathMoveAction)trail.getAction();
		float[] vertices = action.getPoints();
		// Indices 0, 2, 4 and 6 hold the four x values, and all are rewritten so a pooled trail
		// appears at the new column.
		vertices[6] = x;
		vertices[4] = x;
		vertices[2] = x;
		vertices[0] = x;
		trail.start();
		
		addChild(trail);
	}
}
