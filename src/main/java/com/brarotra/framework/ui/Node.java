/*
 * The contract for renderable tree nodes that link to a parent and are placed by a position plus
 * their own offset.
 */
package com.brarotra.framework.ui;

import com.brarotra.framework.graphics.Renderable;

public interface Node extends Renderable{
	void removeChild(Node node);

	void setParent(Node parent);
	
	void setOffset(float x, float y);

	void setPosition(float x, float y);
	
	void removeFromParent();
}
