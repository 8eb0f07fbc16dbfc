/*
 * Robolectric tests for the framing stage. Before each test, a solid blue 100x100 JPEG is written,
 * stored as the photo, and the positioning screen is opened with the red frame. The tests check
 * the pixels shown, dragging, swapping the frame through FramesGrid in result mode, and saving
 * through the background task. They also check MainActivity showing and sharing a file. shown
 * samples pixel (1,1) of an ImageView's bitmap, and assertColour allows for JPEG drift in each
 * channel.
 */
package com.oblanex.photo.FramesChristmas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.oblanex.photo.FramesChristmas.MainApplication;
import com.oblanex.photo.FramesChristmas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramingTest {
	/**
	 * Pixel value of the red frame asset: compared exactly on the shown PNG and loosely on the
	 * saved JPEG.
	 */
	private static final int RED = Color.rgb(200, 0, 0);
	private final File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
	private Activity positioning;

	@Before
	public void takeBluePhotoAndChooseRedFrame() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		MainApplication.getApp().setPhotoLoc(Uri.fromFile(photo));
		positioning = Robolectric.buildActivity(ImagePositioningActivity.class,
				new Intent().putExtra(ImagePositioningActivity.FRAME, "frame_red.png")).setup().get();
	}

	private int shown(Activity activity, int id) {
		ImageView view = (ImageView) activity.findViewById(id);
		// Assumes a BitmapDrawable, as both decodeFile and the frame assets give here.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
	}

	/** JPEG moves colours a little. */
	private static void assertColour(int expected, int actual) {
		// Checks the blue, green and red bytes (shifts 0, 8 and 16), each within 40; alpha is not
		// checked. Example: expected 0x0000FF and actual 0x0A05F0 differ by 10, 5 and 15, so they
		// pass.
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(expected >> shift & 255, actual >> shift & 255, 40);
		}
	}

	@Test
	public void showsPhotoUnderFrameDragsAndSwapsFrame() {
		assertColour(Color.BLUE, shown(positioning, R.id.photoIV));
		assertEquals(RED, shown(positioning, R.id.frameIV));
		View frameLayout = positioning.findViewById(R.id.frameLayout);
		// DOWN at (10,10) sets the last point; MOVE at (30,25) then shifts the photo by (20,15).
		frameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		frameLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 25, 0));
		assertEquals(20f, positioning.findViewById(R.id.photoIV).getTranslationX(), 0);
		assertEquals(15f, positioning.findViewById(R.id.photoIV).getTranslationY(), 0);

		positioning.findViewById(R.id.frames_button).performClick();
		Intent request = ChoosingTest.assertStarts(FramesGrid.class, positioning);
		ActivityController<FramesGrid> started = Robolectric.buildActivity(FramesGrid.class, request);
		// Set before setup, so it is already in place when the grid's onCreate runs.
		shadowOf(started.get()).setCallingPackage(positioning.getPackageName());
		Activity grid = started.setup().get();
		((GridView) grid.findViewById(R.id.image_gallery)).getChildAt(1).performClick();
		assertTrue(grid.isFinishing());
		// Delivers the grid's result code and intent to the positioning screen as if they returned
		// from the request.
		shadowOf(positioning).receiveResult(request, shadowOf(grid).getResultCode(),
				shadowOf(grid).getResultIntent());
		// Child 1 is frame_green.png, whose sampled pixel is rgb(0,140,0).
		assertEquals(Color.rgb(0, 140, 0), shown(positioning, R.id.frameIV));
	}

	@Test
	public void saveWritesFramedJpegAndOpensMain() {
		PausedExecutorService background = new PausedExecutorService();
		// Background work waits on this executor until runAll, so the test decides when the save
		// runs.
		ShadowPausedAsyncTask.overrideExecutor(background);
		positioning.findViewById(R.id.saveBtn).performClick();
		background.runAll();
		// Runs the task's main-thread work, which the assertions below expect to open MainActivity
		// and finish the positioning screen.
		ShadowLooper.idleMainLooper();
		Bitmap saved = BitmapFactory.decodeFile(MainApplication.getApp().getFrameAndPhotoLoc());
		assertEquals(positioning.findViewById(R.id.frameLayout).getWidth(), saved.getWidth());
		// Near the corner the saved picture shows the red frame; at the centre the blue photo
		// shows through.
		assertColour(RED, saved.getPixel(2, 2));
		assertColour(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		ChoosingTest.assertStarts(MainActivity.class, positioning);
		assertTrue(positioning.isFinishing());
	}

	@Test
	public void mainShowsSavedPictureAndSharesIt() {
		// Points the stored path at the blue test photo, so no save is needed first.
		MainApplication.getApp().setFrameAndPhotoLoc(photo.getAbsolutePath());
		Activity main = Robolectric.setupActivity(MainActivity.class);
		assertColour(Color.BLUE, shown(main, R.id.image));
		main.findViewById(R.id.share_button).performClick();
		// share wraps the send intent in a chooser, so the real intent is read from the chooser's
		// EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
