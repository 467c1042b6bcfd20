package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licensing library's checker. There is no licence server and no key here, so
 * every check is refused: b() is called, on the main looper.
 */
public class LicenseChecker
{
	public void checkAccess(final LicenseCheckerCallback callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.b();
			}
		});
	}
}
