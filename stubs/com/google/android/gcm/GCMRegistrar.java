/*
 * Stand-in for the push registration service's client (not served by any registry here): the
 * device and manifest checks pass, and no registration id is ever issued.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/**
	 * Sends nothing, unlike GCMRegistrar, which starts registration with the service.
	 */
	public static void register(Context context, String... senderIds) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}
}
