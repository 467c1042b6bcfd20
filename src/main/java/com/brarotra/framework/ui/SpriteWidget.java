/*
 * A Widget drawn with a Sprite2D that follows the widget's center, size and scale. It draws its
 * sprite before its children.
 */
package com.brarotra.framework.ui;

import com.brarotra.ndk.graphics.Sprite2D;

public class SpriteWidget extends Widget
{
	protected Sprite2D sprite;

	@Override
	public void render(float elapsedFrame)
	{
		// render, setSize and setScale need initSprite to have run first.
		sprite.renderAsUI(1f);
		updateChildren(elapsedFrame);
	}

	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);
		sprite.setSize(width, height);
	}

	public void initSprite(int texId, float height)
	{
		sprite = new Sprite2D();
		sprite.setTexId(texId);
		sprite.setHeightConstrainProportion(height);
		// The sprite starts at the widget's current center; later moves reach it through
		// setPosition.
		sprite.setPosition(getCenterX(), getCenterY());
		// The width comes from the sprite after it is sized to the height, keeping the texture's
		// proportions.
		setSize(sprite.getWidth(), height);
	}
	
	@Override
	public void setScale(float scale)
	{
		super.setScale(scale);
		sprite.setScale(scale);
	}
	
	@Override
	public void setPosition(float positionX, float positionY)
	{
		super.setPosition(positionX, positionY);
		// The sprite may still be null here, because a parent's addChild or setPosition can reach
		// this widget before initSprite.
		if (sprite != null)
			sprite.setPosition(centerX, centerY);
	}
}
