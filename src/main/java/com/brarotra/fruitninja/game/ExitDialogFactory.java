/*
 * Builds an exit alert dialog for an activity; its negative button and a cancel, such as a back
 * press, both finish the activity, while the positive button has its own listener.
 */
package com.brarotra.fruitninja.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.brarotra.fruitninja.R;

public class ExitDialogFactory
{
	public static Dialog createExitDialog(Activity activity)
	{
		return new AlertDialog.Builder(activity).setTitle(R.string.exit_dialog_title)
				.setMessage(R.string.exit_dialog_message).setPositiveButton(R.string.exit_dialog_ok, new PositiveButtonListener(activity))
				.setNegativeButton(R.string.exit_dialog_cancel, new FinishOnClickListener(activity))
				.setOnCancelListener(new FinishOnCancelListener(activity)).create();
	}
}
