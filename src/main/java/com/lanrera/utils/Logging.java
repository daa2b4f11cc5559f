/*
 * Writes verbose-level Android log lines under one fixed tag; the two-argument form puts the
 * method name in front of the message.
 */
package com.lanrera.utils;

import android.util.Log;

public class Logging {

	private static final String LOGTAG = "coupleApp";

	public static void log(String methodName, String message) {
		log(methodName + " :- "+message);
	}

	public static void log(String message) {
		Log.v(LOGTAG, message);
	}
}
