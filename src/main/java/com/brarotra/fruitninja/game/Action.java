/*
 * Base for step-driven actions; unless overridden, an action always reports itself finished and
 * reset does nothing.
 */
package com.brarotra.fruitninja.game;

public abstract class Action
{
	public abstract void step();

	boolean isFinished()
	{
		return true;
	}

	void reset()
	{
	}
}
