/*
 * License check callback tied to an activity; every callback returns at once when the activity is
 * finishing, and only b does more, asking the activity to show its managed dialog with id 2.
 */
package com.brarotra.fruitninja.game;

import android.app.Activity;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode;

public class LicenseResultHandler implements LicenseCheckerCallback
{

	private Activity activity;

	public LicenseResultHandler(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a()
	{
		if (activity.isFinishing())
		{
			return;
		}
	}

	@Override
	public void applicationError(ApplicationErrorCode errorCode)
	{
		if (activity.isFinishing())
		{
			return;
		}
	}

	@Override
	public void b()
	{
		if (activity.isFinishing())
		{
			// Don't update UI if Activity is finishing.
			return;
		}
		activity.showDialog(2);
	}

}
