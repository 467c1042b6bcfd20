package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.ui.GroupNode;

/**
 * Holds buttons as children: draws them in order, and hands a tap to the topmost shown button
 * under it, the one drawn last.
 */
public class ButtonGroup extends GroupNode
{
	public void add(Button button)
	{
		addChild(button);
	}

	public void onTap(float x, float y)
	{
		if (children == null)
			return;
		for (int i = children.size() - 1; i >= 0; i--)
		{
			Button button = (Button) children.get(i);
			if (!button.hidden && button.contains(x, y))
			{
				button.click();
				return;
			}
		}
	}

	public void reset()
	{
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++)
				((Button) children.get(i)).reset();
		}
	}

	public void hide()
	{
		if (children != null)
		{
			for (int i = 0; i < children.size(); i++)
				((Button) children.get(i)).hide();
		}
	}
}
