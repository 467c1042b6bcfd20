/*
 * Scales the target linearly from startScale to endScale over the duration; the default range is 1
 * to 2.
 */
package com.brarotra.framework.ui.actions;

public class ScaleAction extends TimedAction
{
	private float startScale = 1.0f;
	private float endScale = 2.0f;
	private float delta;
	
	@Override
	public void start()
	{
		// The delta is computed at start, before super.start calls apply(0); a setRange while
		// running takes effect only on the next start.
		delta = (endScale - startScale) / duration;
		super.start();
	}
	
	public void setRange(float startScale, float endScale)
	{
		this.startScale = startScale;
		this.endScale = endScale;
	}

	@Override
	protected void apply(float elapsedFrame)
	{
		target.setScale(startScale + delta * elapsed);
	}

}
