/*
 * Bound to a dialog button together with the activity it acts on. A click opens the rate_url
 * string through whatever app handles ACTION_VIEW, then closes that activity.
 */
package com.brarotra.fruitninja.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brarotra.fruitninja.R;

/**
 * The licence dialog's positive button: opens the game's store page, then finishes.
 */
final class PositiveButtonListener implements DialogInterface.OnClickListener
{
	final Activity activity;

	PositiveButtonListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.rate_url))));
		// finish comes after startActivity, so the page is opened before the activity closes.
		activity.finish();
	}
}
