/*
 * Toast helper: both show overloads only log the message under the tag TToast and ignore the
 * context and duration. getToast caches a Toast built on the application context and returns the
 * cached one when given a null context; reset drops it.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class creation_prefix {

	private static Toast cachedToast;

	public static void show(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * Only logs the message; no toast is displayed.
	 */
	public static void show(Context context, String msg, int duration) {

		Log.e("TToast", "toast msg: " + msg);

	}

	private static Toast getToast(Context context) {
		if (null == context) {
			return cachedToast;
		}

		cachedToast = Toast.makeText(context.getApplicationContext(), "",
				Toast.LENGTH_SHORT);

		return cachedToast;
	}

	public static void reset() {
		cachedToast = null;
	}
}
