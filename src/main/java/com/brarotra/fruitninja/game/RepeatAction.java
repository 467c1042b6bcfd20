/*
 * Runs a wrapped action repeatedly, resetting it each time it finishes; after repeatCount
 * completions it is finished, and a repeatCount of zero or less repeats forever.
 */
package com.brarotra.fruitninja.game;

public class RepeatAction extends Action
{
	private final int repeatCount;
	private final Action action;
	private int count;

	public RepeatAction(int repeatCount, Action action)
	{
		this.repeatCount = repeatCount;
		this.action = action;
	}

	@Override
	public void step()
	{
		if (!isFinished())
		{
			action.step();
			if (action.isFinished())
			{
				action.reset();
				++count;
			}
		}
	}

	@Override
	public boolean isFinished()
	{
		return repeatCount > 0 && count >= repeatCount;
	}

	@Override
	public void reset()
	{
		count = 0;
		action.reset();
	}
}
