package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.UIContainer;
import com.brarotra.framework.ui.UIImage;
import com.brarotra.framework.ui.actions.RepeatAction;
import com.brarotra.framework.ui.actions.ScaleAction;
import com.brarotra.ndk.graphics.Sprite2D;

/**
 * Time bar. targetScale stays within [0,1], and the shown width eases toward it.
 */
public class CountdownBar extends UIContainer
{	
	private float targetScale = 1;
	private float currentScale = targetScale;
	
	private final float animSpeed = 2.5f;
	
	private Sprite2D barSprite;
	
	private Sprite2D glowSprite;
	
	UIImage pulseGroup;
	
	private float barWidth;
	private float barInset;
	private float glowOffsetX;
	private float glowOffsetY;

	public CountdownBar()
	{	
		barSprite = new Sprite2D();
		glowSprite = new Sprite2D();
		pulseGroup = new UIImage();
		
		barSprite.setTexId(2131034187);
		glowSprite.setTexId(2131034183);
		barSprite.setHeightConstrainProportion(HudElement.iconWidth);
		pulseGroup.setTexture(2131034188, HudElement.iconWidth);
		
		barWidth = barSprite.getWidth() * 0.63f;
		barInset = barSprite.getHeight() * 14 / 76f;
		glowOffsetX = barSprite.getWidth() * 0.3f;
		glowOffsetY = 0.5f * (barSprite.getHeight() - barInset);

		ScaleAction action = new ScaleAction();
		action.setFrames(new float[]{1f, 1.2f, 1f}, new float[]{0.2f, 0.2f});
		RepeatAction modifier = new RepeatAction();
		modifier.setAction(action, 2);
		modifier.setCallback(new CountdownFinishListener(this));
		pulseGroup.setAction(modifier);
	}

	// Eases the shown scale toward the target scale
	private void animateScale(float seconds)
	{
		if (currentScale < targetScale)
		{
			float step = targetScale - currentScale;
			if (step < 0.1f)
				step = 0.1f;
			step *= animSpeed;
			currentScale += seconds * step;
			if (currentScale > targetScale)
			{
				currentScale = targetScale;
			}
		}
		else if (currentScale > targetScale)
		{
			float step = currentScale - targetScale;
			if (step < 0.1f)
				step = 0.1f;
			step *= animSpeed;
			currentScale -= seconds * step;
			if (currentScale < targetScale)
			{
				currentScale = targetScale;
			}
		}
		
		// Glow width follows currentScale. This is the only place the glow is sized and
		// positioned.
		glowSprite.setSize(barWidth * currentScale, barInset);
		glowSprite.setLeftTop(left + glowOffsetX, top + glowOffsetY);
	}
	
	private void refreshPulse()
	{
		addChild(pulseGroup);
		pulseGroup.restartAction();
	}
	
	@Override
	public void update(float seconds)
	{
		if (currentScale != targetScale)
			animateScale(seconds);
		glowSprite.update(seconds);
		barSprite.update(seconds);
		updateChildren(seconds);
	}

	/**
	 * Adds seconds and caps at 1. Does nothing once the bar is full.
	 */
	public float growScale(float seconds)
	{
		if (targetScale < 1)
		{
			targetScale += seconds;
			targetScale = targetScale <= 1 ? targetScale : 1;
			refreshPulse();
		}

		return targetScale;
	}
	
	public void reset()
	{
		targetScale = 1;
		currentScale = 1;
		// animateScale(0) redraws the glow at full width without moving the scale.
		animateScale(0);
		clearChildren();
	}
	
	public float getScale()
	{
		return targetScale;
	}

	/**
	 * Snaps to 0 at or below 0.01 and posts LevelFailed. Once the target is 0 the guard fails, so
	 * the event posts only once per run down.
	 */
	public float shrinkScale(float seconds)
	{
		if (targetScale > 0)
		{
			targetScale -= seconds;
			if (targetScale <= 0.01f)
			{
				targetScale = 0;
				EventManager.getInstance().postEvent(EventType.LevelFailed);
			}
			// Every change restarts the pulse, which runs 1→1.2→1 twice.
			refreshPulse();
		}

		return targetScale;
	}
	
	public float getWidth()
	{
		return barSprite.getWidth();
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		barSprite.setLeftTop(left, top);
		pulseGroup.setOffsetX(0);
		pulseGroup.setOffsetY(0);
	}
}
