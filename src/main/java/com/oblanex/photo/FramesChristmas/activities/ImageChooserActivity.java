/*
 * Lets the user take a new photo or pick one from the gallery, then stores its URI in the shared
 * MainApplication before opening the frame grid. camera, gallery and more take a View argument,
 * which is the signature XML onClick attributes need. Both pickers use startActivityForResult, and
 * onActivityResult uses the request code to tell the two sources apart.
 */
package com.oblanex.photo.FramesChristmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.oblanex.photo.FramesChristmas.MainApplication;
import com.oblanex.photo.FramesChristmas.R;
import com.oblanex.photo.FramesChristmas.utils.Utils;

import java.io.File;

public class ImageChooserActivity extends Activity {

	private static final int ACTION_REQUEST_CAMERA = 98;
	private static final int ACTION_REQUEST_GALLERY = 99;
	/**
	 * Set to true whenever a button launches another screen, and reset to false in onResume.
	 */
	private boolean mButtonClicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_chooser_activity);
		initViews();
	}

	private void initViews() {

	}

	public void camera(View v){
		pickFromCamera();
	}
	private void pickFromCamera() {
		mButtonClicked = true;
		// The camera writes to this fixed file at the external storage root. onActivityResult
		// builds the same path again, so the two file names must stay equal.
		File mediaFile = new File(Environment.getExternalStorageDirectory(),
				"perfect_photo.jpg");
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
		startActivityForResult(intent, ACTION_REQUEST_CAMERA);
	}
	public void gallery(View v){
		pickFromGallery();
	}
	private void pickFromGallery() {
		mButtonClicked = true;
		// Picks from the user's external media image collection.
		final Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, ACTION_REQUEST_GALLERY);
	}
	@Override
	protected void onResume() {
		mButtonClicked = false;
		super.onResume();
	}
	public void more(View v){
		mButtonClicked = true;
		final Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Example+Studio"));
		startActivity(intent);

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results do nothing, so the user stays on this screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTION_REQUEST_CAMERA: {				
				MainApplication.getApp().setPhotoLoc(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(),
						"perfect_photo.jpg")));
				Intent i = new Intent(ImageChooserActivity.this, FramesGrid.class);
				startActivity(i);
				break;
			}
			case ACTION_REQUEST_GALLERY: {
				// The gallery returns a content URI. Utils turns it into a file path string, which
				// is then parsed back into a Uri for storage.
				MainApplication.getApp().setPhotoLoc(Uri.parse(Utils.getFilePathFromMediaUri(this, data.getData()))); 
				Intent i = new Intent(ImageChooserActivity.this, FramesGrid.class);
				startActivity(i);				
				break;
			}
			// Any request code other than the two pickers finishes this activity.
			default:
				finish();
				break;
			}
		}
	}
	@Override
	public void onBackPressed() {
		Intent i = new Intent(ImageChooserActivity.this, LauncherActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		
		super.onBackPressed();
	}
}
