/*
 * Shows the framed picture whose path MainApplication holds and shares that file through a chooser
 * as a JPEG stream. Both onCreate and share read the same stored path, so a save must have
 * recorded it before this screen opens.
 */
package com.oblanex.photo.FramesChristmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.oblanex.photo.FramesChristmas.MainApplication;
import com.oblanex.photo.FramesChristmas.R;

import java.io.File;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory
				.decodeFile(MainApplication.getApp().getFrameAndPhotoLoc()));
	}

	public void share(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// The file goes out as a file Uri, and the chooser title comes from the share string.
		intent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(MainApplication.getApp().getFrameAndPhotoLoc())));
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}
}
