/*
 * The base for actions that run for a set time. Each update adds the frame time, clamps it to the
 * duration and calls apply. At the end it calls the listener and then stops.
 */
package com.brarotra.framework.ui.actions;

public abstract class TimedAction extends AbstractAction
{
	protected float duration = 1.0f;
	
	@Override
	public void start()
	{
		super.start();
		apply(0f);
	}
	
	@Override
	public void update(float elapsedFrame)
	{
		if (status.equals(Status.Running))
		{
			elapsed += elapsedFrame;
			// Clamping makes the last apply land exactly on the end value, for example at 1.0
			// rather than 1.03.
			if (elapsed >= duration)
				elapsed = duration;
			apply(elapsedFrame);
			// Checked again after apply, because path subclasses reset elapsed and duration inside
			// apply to continue with another segment.
			if (elapsed >= duration)
			{
				if (listener != null)
					listener.onChanged(target);
				stop();
			}
		}
	}
	
	public void setDuration(float duration)
	{
		this.duration = duration;
	}
	
	protected abstract void apply(float elapsedFrame);
}
