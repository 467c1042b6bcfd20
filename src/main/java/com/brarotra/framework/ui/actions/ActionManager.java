/*
 * One shared list of running actions, advanced by update and pruned as they stop.
 */
package com.brarotra.framework.ui.actions;

import java.util.ArrayList;

public class ActionManager 
{
	public static final ActionManager INSTANCE = new ActionManager();
	
	private ArrayList actions = new ArrayList();
	
	private ActionManager() {}
	
	public void update(float elapsedFrame)
	{
		int index = 0;
		// The index advances only when nothing was removed, so the element that shifts into the
		// freed slot is not skipped.
		while (index < actions.size())
		{
			Action action = (Action)actions.get(index);
			action.update(elapsedFrame);
            if (action.isStopped())
                actions.remove(index);
            else
            	++index;
		}
	}
	
	public void add(Action action)
	{
		// An action already in the list is neither restarted nor added twice; otherwise it is
		// started as it is added.
		if (!actions.contains(action))
		{
			action.start();
			actions.add(action);
		}
	}
}
