/*
 * Shows a grid of every file under the frames asset folder and tells the adapter whether this
 * screen was started for a result. Both ad SDK calls run before the layout is set. Pressing back
 * returns to the launcher in a fresh task.
 */
package com.oblanex.photo.FramesChristmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.oblanex.photo.FramesChristmas.R;
import com.oblanex.photo.FramesChristmas.adapter.FramesGridAdapter;

import java.io.IOException;

public class FramesGrid extends Activity {
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		// Startapp show || cache
		startAppAd.showAd();
		startAppAd.loadAd();
		StartAppAd.showSplash(this, savedInstanceState);
		// end Start
		setContentView(R.layout.frames);
		GridView grid = (GridView) findViewById(R.id.image_gallery);
		try {
			// getCallingPackage is non-null only when this activity was started with
			// startActivityForResult, so the adapter's boolean records that case.
			if (getCallingPackage() != null) {
				grid.setAdapter(new FramesGridAdapter(this, getImages(), true));
			} else {
				grid.setAdapter(new FramesGridAdapter(this, getImages(), false));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String[] getImages() throws IOException {
		return getAssets().list("frames");
	}

	@Override
	protected void onResume() {
		// Clears the adapter's static flag each time this screen comes back into view, because a
		// static value outlives any single adapter instance.
		FramesGridAdapter.mFrameSelected = false;
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(FramesGrid.this, LauncherActivity.class);
		// NEW_TASK with CLEAR_TASK drops every activity in the current task, so the launcher
		// becomes the only screen left.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);

		super.onBackPressed();
	}
}
