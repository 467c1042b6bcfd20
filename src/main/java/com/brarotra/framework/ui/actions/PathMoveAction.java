/*
 * Moves the target's offset along a polyline. points holds x,y pairs, and durations holds one time
 * per segment. Segment i runs from pair i to pair i+1.
 */
package com.brarotra.framework.ui.actions;

public class PathMoveAction extends TimedAction
{
	private float[] points;
	private float[] durations;
	private int index;
	
	private float currentX;
	private float currentY;
	
	private float deltaX;
	private float deltaY;
	
	private void startSegment(int index)
	{
		this.index = index;
		this.elapsed = 0;
		// Each segment resets elapsed and replaces duration, so TimedAction's end check applies to
		// one segment at a time.
		this.duration = this.durations[index];
		this.currentX = this.points[index * 2];
		this.currentY = this.points[index * 2 + 1];
		// Reads the next pair, so points needs at least 2 * (durations.length + 1) values.
		this.deltaX = (this.points[(index + 1) * 2] - currentX) / duration;
		this.deltaY = (this.points[(index + 1) * 2 + 1] - currentY) / duration;
	}
	
	@Override
	public void start() 
	{
		// The first segment must be set up before super.start calls apply(0).
		startSegment(0);
		super.start();
	}
	
	public void setPath(float[] points, float[] durations)
	{
		this.points = points;
		this.durations = durations;
	}
	
	@Override
	protected void apply(float elapsedFrame) 
	{
		target.setOffset(currentX + deltaX * elapsed, currentY + deltaY * elapsed);
		// When a segment ends and another remains, startSegment resets elapsed below the new
		// duration, so TimedAction does not stop; after the last segment nothing resets it, and
		// the action stops. Time past the segment end is dropped.
		if (elapsed >= duration)
		{
			++index;
			if (index < durations.length)
			{
				startSegment(index);
			}
		}
	}
	
	public float[] getPoints()
	{
		return points;
	}
}
