/*
 * A scalable group node with a width and height that places itself through its offset. The edge
 * setters turn a left, bottom or top-left value into a center offset using the current size. The
 * edge getters turn the center back into edges. start hands the widget's action to the shared
 * ActionManager with this widget as its target.
 */
package com.brarotra.framework.ui;

import com.brarotra.framework.ui.actions.Action;
import com.brarotra.framework.ui.actions.ActionManager;

public abstract class Widget extends GroupNode implements ScalableNode
{
	protected float width;
	protected float height;
	protected float scale = 1;
	
	protected Action action;
	
	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public void setAction(Action action)
	{
		this.action = action;
	}
	
	public float getWidth()
	{
		return width;
	}
	
	public void setScale(float scale)
	{
		this.scale = scale;
	}
	
	public void setTopLeft(float x, float y)
	{
		// Example: with width 100 and height 40, setTopLeft(10,20) sets the offset to (60,40).
		setOffset(width * 0.5f + x, height * 0.5f + y);
	}
	
	public float getHeight()
	{
		return height;
	}
	
	public void setLeft(float x)
	{
		// The size must be set first, because the edge is turned into a center using the current
		// width.
		setCenterX(0.5f * width + x);
	}
	
	public float getLeft()
	{
		// Reads the full center, which includes the parent's position, while setLeft sets only the
		// offset; a centerX of 60 with width 100 gives 10.
		return centerX - 0.5f * width;
	}
	
	public void setBottom(float y)
	{
		setCenterY(0.5f * height + y);
	}
	
	public float getRight()
	{
		return centerX + 0.5f * width;
	}
	
	public void setCenterX(float x)
	{
		setOffset(x, offsetY);
	}
	
	public void setCenterY(float y)
	{
		setOffset(offsetX, y);
	}

	public float getBottom()
	{
		return centerY - 0.5f * height;
	}
	
	public float getCenterX()
	{
		return centerX;
	}
	
	public float getCenterY()
	{
		return centerY;
	}

	public Action getAction()
	{
		return action;
	}
	
	public void start()
	{
		if (action != null)
		{
			// The target is set before add, because add starts the action and timed actions apply
			// to the target immediately.
			action.setTarget(this);
			ActionManager.INSTANCE.add(action);
		}
	}
}
