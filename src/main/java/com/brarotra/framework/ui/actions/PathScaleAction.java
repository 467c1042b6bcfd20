/*
 * Drives the target's scale through a list of values, with one duration per step between
 * neighbouring values.
 */
package com.brarotra.framework.ui.actions;

public class PathScaleAction extends TimedAction
{
	private float[] values;
	private float[] durations;
	private int index;
	
	private float currentValue;
	private float delta;
	
	private void startSegment(int index)
	{
		this.index = index;
		this.elapsed = 0;
		this.duration = this.durations[index];
		this.currentValue= this.values[index];
		// Reads the next value, so values needs durations.length + 1 entries.
		this.delta = (this.values[(index + 1)] - currentValue) / duration;
	}
	
	@Override
	public void start() 
	{
		startSegment(0);
		// The first step must be set up before super.start calls apply(0).
		super.start();
	}
	
	public void setValues(float[] values, float[] durations)
	{
		this.values = values;
		this.durations = durations;
	}
	
	@Override
	protected void apply(float elapsedFrame) 
	{
		target.setScale(currentValue + delta * elapsed);
		// When a step ends and more remain, restarting it resets elapsed, so TimedAction does not
		// stop; after the last step it stops.
		if (elapsed >= duration)
		{
			++index;
			if (index < durations.length)
				startSegment(index);
		}
	}
}
