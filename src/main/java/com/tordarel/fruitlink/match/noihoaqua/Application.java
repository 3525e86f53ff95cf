/*
 * Extends the platform application class with two static ad hooks that MainActivity calls.
 */
package com.tordarel.fruitlink.match.noihoaqua;

public class Application extends android.app.Application
{
	public static void shutdownAds()
	{
	}

	public static void resumeAds()
	{
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
