package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.SpriteWidget;
import com.brarotra.framework.ui.WidgetListener;
import com.brarotra.framework.ui.actions.MoveAction;

/**
 * A SpriteWidget that answers clicks, with an optional slide-in move that reset() replays.
 */
public class Button extends SpriteWidget
{
	private WidgetListener clickListener;
	private WidgetListener shownListener;
	private WidgetListener hiddenListener;
	private MoveAction slide;
	private float touchScale = 1;
	boolean hidden;

	public void setClickListener(WidgetListener listener)
	{
		clickListener = listener;
	}

	/**
	 * Called each time the slide-in ends.
	 */
	public void setShownListener(WidgetListener listener)
	{
		shownListener = listener;
		if (slide != null)
			slide.setListener(listener);
	}

	public void setHiddenListener(WidgetListener listener)
	{
		hiddenListener = listener;
	}

	/**
	 * The button's centre slides from the start point to the end point whenever it is reset.
	 */
	public void setSlidePath(float startX, float startY, float endX, float endY)
	{
		slide = new MoveAction();
		slide.setFrom(startX, startY);
		slide.setTo(endX, endY);
		slide.setListener(shownListener);
		setAction(slide);
		setOffset(startX, startY);
	}

	public void setDuration(float duration)
	{
		slide.setDuration(duration);
	}

	/**
	 * Widens the touch area around the centre: 2 doubles its width and height.
	 */
	public void setTouchScale(float touchScale)
	{
		this.touchScale = touchScale;
	}

	public boolean contains(float x, float y)
	{
		return Math.abs(x - centerX) <= width * scale * touchScale * 0.5f
				&& Math.abs(y - centerY) <= height * scale * touchScale * 0.5f;
	}

	public void click()
	{
		if (clickListener != null)
			clickListener.onChanged(this);
		// Posted after the listener, so a listener's change of state does not cancel it.
		EventManager.getInstance().postEvent(EventType.Button);
	}

	public void changeTexture(int texId)
	{
		sprite.setTexId(texId);
	}

	/**
	 * Shows the button again and replays its slide-in.
	 */
	public void reset()
	{
		hidden = false;
		start();
	}

	public void hide()
	{
		hidden = true;
		if (hiddenListener != null)
			hiddenListener.onChanged(this);
	}

	@Override
	public void render(float elapsedFrame)
	{
		if (!hidden)
			super.render(elapsedFrame);
	}
}
