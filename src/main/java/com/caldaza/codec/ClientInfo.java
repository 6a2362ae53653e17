/*
 * Reads the app's version name from the package manager through the running GameActivity, so that
 * activity's onCreate must already have run.
 */
package com.caldaza.codec;

import android.content.pm.PackageManager;

import com.caldaza.hunter.GameActivity;

public final class ClientInfo{

	/**
	 * The app's version name, as the package manager gives it.
	 */
	public static String getClientId()
	{
		GameActivity activity = GameActivity.getInstance();
		try
		{
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// A failed lookup is logged under the game's tag and answered with an empty string
			// instead of an exception.
			Logger.error("NameNotFoundException:" + e.getMessage());
			return "";
		}
	}
}
