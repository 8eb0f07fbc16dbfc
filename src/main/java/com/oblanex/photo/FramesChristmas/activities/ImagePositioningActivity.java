/*
 * Shows the stored photo under a frame image from the "frames" assets folder, lets the user drag
 * the photo, swap the frame and save the result. onCreate decodes the photo path held by
 * MainApplication, shows the frame named by the FRAME extra and sends touches on frameLayout to
 * onTouch, which shifts photoIV by the finger's movement. frames starts FramesGrid for a result,
 * and onActivityResult shows the frame it returns. save hands frameLayout, photo and frame
 * together, to SaveImageTask under a timestamped file name.
 */
package com.oblanex.photo.FramesChristmas.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.oblanex.photo.FramesChristmas.MainApplication;
import com.oblanex.photo.FramesChristmas.R;
import com.oblanex.photo.FramesChristmas.async.SaveImageTask;

import java.io.IOException;

public class ImagePositioningActivity extends Activity implements View.OnTouchListener {
	/**
	 * Extra that names the chosen file under the "frames" assets folder.
	 */
	public static final String FRAME = "frame";
	private static final int ACTION_REQUEST_FRAME = 97;
	private View frameLayout;
	private ImageView photoIV;
	private ImageView frameIV;
	/**
	 * Last touch point in frameLayout coordinates, so each MOVE adds only the distance since the
	 * previous event.
	 */
	private float mLastX, mLastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_positioning_activity);
		frameLayout = findViewById(R.id.frameLayout);
		photoIV = (ImageView) findViewById(R.id.photoIV);
		frameIV = (ImageView) findViewById(R.id.frameIV);
		// The camera stores a file:// Uri and the gallery a bare path: both give the path.
		photoIV.setImageBitmap(BitmapFactory.decodeFile(MainApplication.getApp().getPhotoLoc()
				.getPath()));
		showFrame(frameIV, getIntent().getStringExtra(FRAME));
		frameLayout.setOnTouchListener(this);
	}

	/**
	 * Shows the named file of the "frames" assets folder in the view.
	 */
	public static void showFrame(ImageView view, String frame) {
		// A missing asset raises IOException, which is printed; the view then keeps whatever
		// drawable it had before.
		try {
			view.setImageDrawable(Drawable.createFromStream(
					view.getContext().getAssets().open("frames/" + frame), frame));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Dragging moves the photo under the frame.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Example: DOWN at (10,10) and then MOVE at (30,25) adds 20 to the X translation and
			// 15 to the Y translation.
			photoIV.setTranslationX(photoIV.getTranslationX() + event.getX() - mLastX);
			photoIV.setTranslationY(photoIV.getTranslationY() + event.getY() - mLastY);
		}
		// Updated on every action, DOWN included, so a new drag starts from where the finger lands
		// rather than where the last drag ended.
		mLastX = event.getX();
		mLastY = event.getY();
		// Consuming DOWN is needed for the view to keep getting the MOVE events that follow.
		return true;
	}

	public void frames(View v) {
		startActivityForResult(new Intent(this, FramesGrid.class), ACTION_REQUEST_FRAME);
	}

	public void save(View v) {
		// The current time in milliseconds in the name gives each save a new file.
		new SaveImageTask(this, frameLayout, "frame_" + System.currentTimeMillis() + ".jpg")
				.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled grid sends no data, so data is read only on RESULT_OK.
		if (requestCode == ACTION_REQUEST_FRAME && resultCode == RESULT_OK) {
			showFrame(frameIV, data.getStringExtra(FRAME));
		}
	}
}
