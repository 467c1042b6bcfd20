/*
 * Dialog cancel listener that finishes the activity it was given, so cancelling the dialog closes
 * that screen.
 */
package com.brarotra.fruitninja.game;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final Activity activity;

	FinishOnCancelListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
