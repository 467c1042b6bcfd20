/*
 * Draws a timer bar as a frame sprite over a fill sprite whose width follows a scale from 0 to 1,
 * plus a pulsing icon. Callers move the target scale with growScale and shrinkScale. Each render
 * eases the shown scale toward that target, draws the fill and then the frame, and updates the
 * icon child. Every change of target re-adds the pulse and restarts it, and a target reaching zero
 * posts LevelFailed.
 */
package com.brarotra.fruitninja.hud;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.GroupNode;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.actions.PathScaleAction;
import com.brarotra.framework.ui.actions.RepeatAction;
import com.brarotra.fruitninja.R;
import com.brarotra.ndk.graphics.Sprite2D;

public class CountdownBar extends GroupNode
{	
	/**
	 * Scale the bar is heading to, kept within 0..1 by growScale and shrinkScale, while
	 * currentScale is the value actually drawn.
	 */
	private float targetScale = 1;
	private float currentScale = targetScale;
	
	private final float animSpeed = 2.5f;
	
	private Sprite2D barSprite;
	
	private Sprite2D glowSprite;
	
	SpriteWidget pulseGroup;
	
	private float barWidth;
	private float barInset;
	private float glowOffsetX;
	private float glowOffsetY;

	public CountdownBar()
	{	
		barSprite = new Sprite2D();
		glowSprite = new Sprite2D();
		pulseGroup = new SpriteWidget();
		
		barSprite.setTexId(R.drawable.timebar_frame);
		glowSprite.setTexId(R.drawable.timebar_fill);
		barSprite.setHeightConstrainProportion(HudElement.iconHeight);
		pulseGroup.initSprite(R.drawable.timebar_icon, HudElement.iconHeight);
		
		// The fill spans 63% of the frame width and is 14/76 of its height, centered vertically.
		// For a frame 76 high, the band is 14 high and is offset 31 from the frame's top edge.
		barWidth = barSprite.getWidth() * 0.63f;
		barInset = barSprite.getHeight() * 14 / 76f;
		glowOffsetX = barSprite.getWidth() * 0.3f;
		glowOffsetY = 0.5f * (barSprite.getHeight() - barInset);

		PathScaleAction action = new PathScaleAction();
		action.setValues(new float[]{1f, 1.2f, 1f}, new float[]{0.2f, 0.2f});
		RepeatAction modifier = new RepeatAction();
		modifier.configure(action, 2);
		modifier.setListener(new CountdownFinishListener(this));
		pulseGroup.setAction(modifier);
	}

	// Eases the shown scale toward the target scale
	private void animateScale(float seconds)
	{
		// The step is the remaining gap, raised to at least 0.1, times animSpeed, so large gaps
		// close fast and small ones finish at a steady 0.25 per second. For example, a gap of 0.5
		// over 0.1 s moves 0.125, and the clamp below stops any overshoot.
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
		
		// The fill's size and position are set only here, so reset calls this with 0 seconds just
		// to resize and place the fill at full scale.
		glowSprite.setSize(barWidth * currentScale, barInset);
		glowSprite.setLeftTop(centerX + glowOffsetX, centerY + glowOffsetY);
	}
	
	private void refreshPulse()
	{
		addChild(pulseGroup);
		pulseGroup.start();
	}
	
	@Override
	public void render(float seconds)
	{
		if (currentScale != targetScale)
			animateScale(seconds);
		glowSprite.renderAsUI(1f);
		barSprite.renderAsUI(1f);
		updateChildren(seconds);
	}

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
		animateScale(0);
		removeAllChildren();
	}
	
	public float getScale()
	{
		return targetScale;
	}

	public float shrinkScale(float seconds)
	{
		if (targetScale > 0)
		{
			targetScale -= seconds;
			// Values at or below 0.01 snap to 0 and post LevelFailed. Once the target is 0, the
			// guard above blocks further posts until growScale or reset raises it.
			if (targetScale <= 0.01f)
			{
				targetScale = 0;
				EventManager.getInstance().postEvent(EventType.LevelFailed);
			}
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
		barSprite.setLeftTop(centerX, centerY);
		pulseGroup.setCenterX(0);
		pulseGroup.setCenterY(0);
	}
}
