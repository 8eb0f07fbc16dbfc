/*
 * Entry screen that starts two ad SDKs, shows their ads and then displays the launcher layout. Its
 * start button opens the image chooser and finishes this activity.
 */
package com.oblanex.photo.FramesChristmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.oblanex.photo.FramesChristmas.R;

public class LauncherActivity extends Activity {
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		// Startapp show || cache
		startAppAd.showAd();
		// end Startapp
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG,
				MobileCore.AD_UNITS.INTERSTITIAL);
		MobileCore.showInterstitial(this, null);
		setContentView(R.layout.launcher_activity);

	}

	public void start(View v) {
		Intent i = new Intent(LauncherActivity.this, ImageChooserActivity.class);
		startActivity(i);
		// Because the launcher is finished here, the other screens' back handlers have to start it
		// again with a cleared task instead of relying on the back stack.
		finish();
	}
}
