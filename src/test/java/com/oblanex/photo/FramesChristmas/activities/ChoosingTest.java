/*
 * Robolectric tests for the choosing stage: launcher to chooser, camera and gallery results
 * setting MainApplication's photo location and opening FramesGrid, the store link, back navigation
 * and the grid's one-tap rule. A fake provider under the "media" authority is registered before
 * each test to answer the gallery's path query. assertStarts checks the next started activity by
 * class name, and FramingTest uses it too. JUnit makes a new instance per test, so each test gets
 * a fresh chooser field.
 */
package com.oblanex.photo.FramesChristmas.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.oblanex.photo.FramesChristmas.MainApplication;
import com.oblanex.photo.FramesChristmas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChoosingTest {
	/**
	 * Stands in for the device's media provider: a scanned file is answered with its own Uri, and
	 * a query with one photo's path in the asked columns.
	 */
	public static class MediaProvider extends ContentProvider {
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The one-value row fits only a one-column query, which matches
			// getFilePathFromMediaUri asking for DATA alone.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { "/sdcard/DCIM/tree.jpg" });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	private final Activity chooser = Robolectric.setupActivity(ImageChooserActivity.class);
	private final ShadowActivity shadow = shadowOf(chooser);

	static Intent assertStarts(Class<? extends Activity> screen, Activity from) {
		// This takes the intent off the queue; if nothing started it returns null, which fails
		// here as a NullPointerException.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return started;
	}

	@Before
	public void registerMediaProvider() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	@Test
	public void startOpensChooserAndFinishes() {
		// The manifest's launch intent must target LauncherActivity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.oblanex.photo.FramesChristmas");
		assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
		((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertStarts(ImageChooserActivity.class, launcher);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void cameraPhotoOpensGridOnlyWhenTaken() {
		chooser.findViewById(R.id.camera_button).performClick();
		Intent capture = shadow.getNextStartedActivity();
		Uri photo = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"perfect_photo.jpg"));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(photo, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// A cancelled capture must neither open the grid nor close the chooser.
		shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertFalse(chooser.isFinishing());
		// The camera writes to the EXTRA_OUTPUT file and returns an empty intent, so the stored
		// photo location must equal that requested Uri.
		shadow.receiveResult(capture, Activity.RESULT_OK, new Intent());
		assertEquals(photo, MainApplication.getApp().getPhotoLoc());
		assertStarts(FramesGrid.class, chooser);
	}

	@Test
	public void galleryPhotoPathOpensGrid() {
		chooser.findViewById(R.id.gallery_button).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadow.receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("/sdcard/DCIM/tree.jpg", MainApplication.getApp().getPhotoLoc().getPath());
		assertStarts(FramesGrid.class, chooser);
	}

	@Test
	public void moreOpensPublisherSearch() {
		chooser.findViewById(R.id.moreBtn).performClick();
		Intent market = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=pub:Example+Studio", market.getDataString());
	}

	@Test
	public void backOnChooserOrGridStartsLauncher() {
		// Each screen is set up on its own, and back must start the launcher from both.
		for (Class<? extends Activity> screen : new Class[] { ImageChooserActivity.class,
				FramesGrid.class }) {
			Activity activity = Robolectric.setupActivity(screen);
			activity.onBackPressed();
			assertStarts(LauncherActivity.class, activity);
		}
	}

	@Test
	public void gridShowsEveryFrameAndTakesOnlyTheFirstTap() throws Exception {
		Activity grid = Robolectric.setupActivity(FramesGrid.class);
		GridView cells = (GridView) grid.findViewById(R.id.image_gallery);
		// Grid children follow this asset list, so child 1 is the green frame.
		assertArrayEquals(new String[] { "frame_gold.png", "frame_green.png", "frame_red.png" },
				grid.getAssets().list("frames"));
		assertEquals(3, cells.getChildCount());
		cells.getChildAt(1).performClick();
		assertEquals("frame_green.png", assertStarts(ImagePositioningActivity.class, grid)
				.getStringExtra(ImagePositioningActivity.FRAME));
		// The first tap set the adapter's static flag, so this tap starts nothing.
		cells.getChildAt(2).performClick();
		assertNull(shadowOf(grid).getNextStartedActivity());
	}
}
