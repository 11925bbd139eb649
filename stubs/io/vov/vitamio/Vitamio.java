/*
 * Stand-in for Vitamio's Vitamio class. The real library unpacks and loads a native player,
 * which no registry here serves; this stand-in has nothing to unpack and reports it ready.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
