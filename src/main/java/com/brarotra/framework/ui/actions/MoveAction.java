/*
 * Moves the target's offset in a straight line from one point to another over the duration.
 */
package com.brarotra.framework.ui.actions;

public class MoveAction extends TimedAction
{
	private float fromX;
	private float fromY;
	private float toX;
	private float toY;
	private float deltaX;
	private float deltaY;
	
	
	@Override
	public void start()
	{
		// Per-second deltas are computed before super.start, because that start calls apply(0) at
		// once; from 0 to 100 over 2 gives 50.
		this.deltaX = (toX - fromX) / duration;
		this.deltaY = (toY - fromY) / duration;
		super.start();
	}
	
	public void setFrom(float fromX, float fromY)
	{
		this.fromX = fromX;
		this.fromY = fromY;
	}
	
	public void setTo(float toX, float toY)
	{
		this.toX = toX;
		this.toY = toY;
	}

	@Override
	protected void apply(float elapsedFrame)
	{
		target.setOffset(fromX + deltaX * elapsed, fromY + deltaY * elapsed);
	}

}
