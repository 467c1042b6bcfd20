package com.openfeint.api.ui;

import android.util.Log;

/**
 * Stand-in for the leaderboard service's dashboard: there is no service to show, so opening it
 * is only logged.
 */
public class Dashboard
{
	public static void openLeaderboards()
	{
		Log.i("Dashboard", "openLeaderboards");
	}
}
