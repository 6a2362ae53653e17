/*
 * Writes info and error lines to the Android log under the single tag "hunter", which the tests
 * read back with lastLog.
 */
package com.caldaza.codec;

import android.util.Log;

public final class Logger{

	private static final String TAG = "hunter";

	public static void info(String message)
	{
		Log.i(TAG, message);
	}

	public static void error(String message)
	{
		Log.e(TAG, message);
	}
}
