/*
 * Reports a failed leaderboard submission with a short toast saying the score stays local, and on
 * success clears the active user's modified flag.
 */
package com.brarotra.fruitninja.score;

import android.widget.Toast;

import com.brarotra.framework.ui.AppContext;
import com.openfeint.api.resource.Score;

class ScoreSubmitCallback extends Score.SubmitToCB
{
	final ScoreManager manager;

	ScoreSubmitCallback(ScoreManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onFailure(String exceptionMessage)
	{
		Toast.makeText(AppContext.getContext(), "Score is saved locally", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(boolean newHighScore)
	{
		manager.getActiveUser().setModified(false);
	}
}
