package com.openfeint.api.resource;

/**
 * Stand-in for the leaderboard service's leaderboard: only names the board a score goes to.
 */
public class Leaderboard
{
	public final String resourceID;

	public Leaderboard(String resourceID)
	{
		this.resourceID = resourceID;
	}
}
