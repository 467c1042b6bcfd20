package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the leaderboard service's score. There is no server to reach, so every
 * submission reports failure, on the main looper as the service's callbacks arrive.
 */
public class Score
{
	public abstract static class SubmitToCB
	{
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}

	public final long score;
	public final String displayText;

	public Score(long score, String displayText)
	{
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(final Leaderboard leaderboard, final SubmitToCB callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onFailure("No leaderboard server to submit " + score + " to " + leaderboard.resourceID);
			}
		});
	}
}
