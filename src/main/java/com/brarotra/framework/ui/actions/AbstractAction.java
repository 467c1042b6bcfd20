/*
 * Holds the state shared by all actions: elapsed time, run status, target node and completion
 * listener. start and stop both reset elapsed; subclasses supply update.
 */
package com.brarotra.framework.ui.actions;

import com.brarotra.framework.ui.ScalableNode;
import com.brarotra.framework.ui.WidgetListener;

public abstract class AbstractAction implements Action 
{
	public enum Status {
		Stopped, Running, Paused
	}

	protected float elapsed;
	/**
	 * A new action counts as stopped until start is called.
	 */
	protected Status status = Status.Stopped;
	protected ScalableNode target;
	protected WidgetListener listener;

	@Override
	public void start()
	{
		elapsed = 0f;
		status = Status.Running;
	}

	@Override
	public void setListener(WidgetListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setTarget(ScalableNode target)
	{
		this.target = target;
	}
	
	@Override
	public void bind(ScalableNode target, WidgetListener listener)
	{
		// Goes through the overridable setters, so subclass overrides such as RepeatAction's also
		// apply.
		setTarget(target);
		setListener(listener);
	}
	
	@Override
	public void stop()
	{
		elapsed = 0f;
		status = Status.Stopped;
	}

	@Override
	public boolean isStopped()
	{
		return status.equals(Status.Stopped);
	}
	
}
