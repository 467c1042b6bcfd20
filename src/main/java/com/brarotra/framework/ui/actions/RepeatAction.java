/*
 * Runs an inner action again and again, restarting it each time it stops. It runs repeatCount
 * times, or forever when the count is -1, and then calls its own listener and stops. The target is
 * passed on to the inner action, but the inner listener stays null, so only this action reports.
 * The inner action must be set before setTarget, setListener, bind, start or stop, since each of
 * them uses it.
 */
package com.brarotra.framework.ui.actions;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

public class RepeatAction extends AbstractAction
{
	private int repeatCount;
	private int currentCount;
	private Action innerAction;
	
	@Override
	public void start()
	{
		currentCount = 0;
		// The inner action is started first, so a timed inner action applies its start value
		// before this action is marked running.
		innerAction.start();
		super.start();
	}

	@Override
	public void update(float elapsedFrame)
	{
		if (status.equals(Status.Running))
		{
			elapsed += elapsedFrame;
			innerAction.update(elapsedFrame);
			if (innerAction.isStopped())
			{
				// With repeatCount 3 the action stops after the third run; with 0 or 1 it stops
				// after the first run.
				++currentCount;
				// a repeat count of -1 repeats forever
				if (repeatCount == -1)
					innerAction.start();
				else if (currentCount >= repeatCount)
				{
					if (listener != null)
						listener.onChanged(target);
					stop();
				}
                else
                	innerAction.start();
			}
		}
	}
	
	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}
	
	public void setInnerAction(Action action)
	{
		this.innerAction = action;
		// Binds the inner action to whatever target is current, which may still be null until
		// setTarget forwards one.
		this.innerAction.bind(this.target, null);
	}
	
	public void configure(Action action, int repeatCount)
	{
		setInnerAction(action);
		setRepeatCount(repeatCount);
	}

	@Override
	public void setListener(WidgetListener widgetListener)
	{
		super.setListener(widgetListener);
		// The inner listener is forced to null so completion is reported once, by the repeat.
		this.innerAction.setListener(null);
	}
	
	@Override
	public void setTarget(ScalableNode target)
	{
		super.setTarget(target);
		this.innerAction.setTarget(target);
	}

	@Override
	public void stop()
	{
		currentCount = 0;
		// Stopping also stops the inner action, so a later start begins it fresh.
		innerAction.stop();
		super.stop();
	}
}
