/*
 * A tree node that places its children. A node's center is its position plus its own offset, and
 * every child receives that center as its position. Changing a node's position or offset therefore
 * cascades down the subtree. Rendering only forwards the frame time to each child in insertion
 * order.
 */
package com.brarotra.framework.ui;

import com.brarotra.framework.objects.RenderableBase;
import java.util.ArrayList;

public class GroupNode extends RenderableBase implements Node
{
	protected float positionX;
	protected float positionY;
	protected float centerX;
	protected float centerY;
	protected float offsetX;
	protected float offsetY;
	
	protected Node parent;
	/**
	 * Created on the first addChild and holds Node elements; it stays null until then, which every
	 * method checks for.
	 */
	protected ArrayList children;

	@Override
	public void render(float elapsedFrame)
	{
		updateChildren(elapsedFrame);
	}

	@Override
	public void removeChild(Node child)
	{
		if (children == null || child == null)
			return;
		child.setParent(null);
		children.remove(child);
	}

	@Override
	public void setParent(Node parent)
	{
		this.parent = parent;
	}

	@Override
	public void setOffset(float offsetX, float offsetY)
	{
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Reapplies the stored position so the center and all children pick up the new offset; for
		// example, position (10,20) with offset (5,0) gives center (15,20).
		this.setPosition(positionX, positionY);
	}
	
	public void addChild(Node child)
	{
		if (child == null)
			return;
		if (children == null)
			children = new ArrayList();
		
		// A child already present is ignored, so it is added, linked and positioned only once.
		if (!children.contains(child))
		{
			children.add(child);
			child.setParent(this);
			// A new child is placed at this node's current center right away, without waiting for
			// the next setPosition.
			child.setPosition(centerX, centerY);
		}
	}

	@Override
	public void setPosition(float positionX, float positionY)
	{
		this.positionX = positionX;
		this.positionY = positionY;
		this.centerX = offsetX + positionX;
		this.centerY = offsetY + positionY;
		
		if (children != null)
		{
			for (int i = 0; i < children.size(); ++i)
				((Node) children.get(i)).setPosition(centerX, centerY);
		}
	}
	
	public void updateChildren(float elapsedFrame)
	{
		if (children != null)
		{
			for (int i = 0; i < children.size(); ++i)
				((Node) children.get(i)).render(elapsedFrame);
		}
	}

	@Override
	public void removeFromParent()
	{
		// The parent's removeChild also clears this node's parent link.
		if (parent != null)
			parent.removeChild(this);
	}
	
	public void removeAllChildren()
	{
		if (children != null)
		{
			// Each child's parent link is cleared before the list is emptied, so none still points
			// here.
			for (int i = 0; i < children.size(); ++i)
				((Node) children.get(i)).setParent(null);
			children.clear();
		}
	}
}
