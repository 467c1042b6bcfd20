/*
 * Draws a countdown bar as a fixed frame sprite over a fill sprite whose width tracks progress.
 * start(duration) sets progress to 1 and must run before render, which subtracts seconds/duration
 * each frame; with duration 12, after 6 seconds the fill is half of barWidth.
 */
package com.brarotra.fruitninja.entities.special;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.ui.Widget;
import com.brarotra.ndk.graphics.Sprite2D;

public class CountdownBar extends Widget
{
	public static final float WIDTH = GraphicsContext.scaledWidth(0.27f);
	public static final float HEIGHT = WIDTH * 0.33f;
	private Sprite2D frame = new Sprite2D();
	private Sprite2D fill = new Sprite2D();
	private float progress;
	private float speed;
	private float barWidth;
	private float barHeight;
	private float offsetX;
	private float offsetY;
	
	public CountdownBar(int frameId, int barId)
	{
		frame.setTexId(frameId);
		fill.setTexId(barId);
		
		frame.setWidthConstrainProportion(WIDTH);
		// Fill geometry is derived once from the frame's scaled size: the bar takes 73% of the
		// frame width, starts 26% in from its left, and offsetY centres it vertically.
		barWidth = 0.73f * frame.getWidth();
		barHeight = frame.getHeight() * 14.0f / 76.0f;
		offsetX = 0.26f * frame.getWidth();
		offsetY = 0.5f * (frame.getHeight() - barHeight);
	}
	
	private void updateFill(float seconds)
	{
		progress -= seconds * speed;
		fill.setSize(barWidth * progress, barHeight);
		fill.setLeftTop(centerX + offsetX, centerY + offsetY);
	}
	
	@Override
	public void render(float seconds)
	{
		updateFill(seconds);
		fill.renderAsUI(1f);
		frame.renderAsUI(1f);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		// Only the frame is placed here; render re-places the fill from centerX and centerY.
		frame.setLeftTop(centerX, centerY);
	}
	
	public void start(float duration)
	{
		this.progress = 1;
		this.speed = 1 / duration;
		updateFill(0);
	}
}
