/*
 * Runs child actions in order, stepping only the current one per call and moving on once it
 * reports finished; reset rewinds to the first child and resets every child, while clearActions
 * empties the list.
 */
package com.brarotra.fruitninja.game;

import java.util.ArrayList;

public class ActionSequence extends Action
{
	private final ArrayList actions = new ArrayList();
	private int index;

	@Override
	public void step()
	{
		if (!isFinished())
		{
			Action action = (Action) actions.get(index);
			action.step();
			if (action.isFinished())
				++index;
		}
	}

	public void addActions(Action[] actions)
	{
		for (final Action action : actions)
			this.actions.add(action);
	}

	@Override
	public boolean isFinished()
	{
		return index >= actions.size();
	}

	@Override
	public void reset()
	{
		index = 0;
		for (int i = 0; i < actions.size(); i++)
			((Action) actions.get(i)).reset();
	}

	public void clearActions()
	{
		index = 0;
		actions.clear();
	}
}
