/*
 * Dialog button listener that finishes the activity it was given, whichever button it is attached
 * to and whatever index arrives.
 */
package com.brarotra.fruitninja.game;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
	final Activity activity;

	FinishOnClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
