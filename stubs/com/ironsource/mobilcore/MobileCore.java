// Stand-in for the mobileCore ad SDK, which no registry here serves: it starts and shows no ad.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { INTERSTITIAL }

	/** Told when an interstitial closes; this stand-in shows none. */
	public interface Listener {
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	/**
	 * Empty here; the SDK shows an interstitial ad.
	 */
	public static void showInterstitial(Activity activity, Listener listener) {
	}
}
