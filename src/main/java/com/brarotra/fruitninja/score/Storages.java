/*
 * Serializable user list with an active index; getActiveUser first repairs a bad index by adding a
 * default user when the list is empty, pointing at user 0 and saving via ScoreManager.
 */
package com.brarotra.fruitninja.score;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Storages implements Serializable
{
	private ArrayList users = new ArrayList();
	private int activeUserIndex;

	private void verify()
	{
		// Also covers a negative index set through setActiveUserIndex.
		if (activeUserIndex < 0 || activeUserIndex >= users.size())
		{
			if (users.size() == 0)
				add(new UserStorage());
			activeUserIndex = 0;
			ScoreManager.instance.save();
		}
	}

	public void add(UserStorage user)
	{
		if (getUserById(user.getUserId()) == null)
			users.add(user);
	}

	public UserStorage getActiveUser()
	{
		verify();
		return (UserStorage) users.get(activeUserIndex);
	}

	public UserStorage getUserById(String userId)
	{
		UserStorage user;
		Iterator iterator = users.iterator();
		do
		{
			if (!iterator.hasNext())
				return null;
			user = (UserStorage) iterator.next();
		}
		while ((user.getUserId() != null || userId != null) && (user.getUserId() == null || !user.getUserId().equals(userId)));
		return user;
	}

	public ArrayList getUsers()
	{
		return users;
	}

	public void setActiveUserIndex(int index)
	{
		activeUserIndex = index;
	}
}
