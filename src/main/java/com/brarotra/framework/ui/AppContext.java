/*
 * Keeps the current Activity in static fields and hands it out as the Context and Resources
 * source. setActivity must run before any getter, since each getter reads the stored activity.
 */
package com.brarotra.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Display;

public class AppContext 
{
	private static Display display;
	private static Activity activity;
	
	public static Activity getActivity()
	{
		return activity;
	}
	
	public static void setActivity(Activity activity)
	{
		AppContext.activity = activity;
		// The activity passed in must not be null, because its window manager is read right away.
		display = AppContext.activity.getWindowManager().getDefaultDisplay();
	}
	
	public static Context getContext()
	{
		return activity;
	}
	
	public static Resources getResources()
	{
		return activity.getResources();
	}
}
