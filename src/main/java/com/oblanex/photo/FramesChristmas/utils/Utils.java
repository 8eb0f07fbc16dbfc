/*
 * Helpers that turn a media store content Uri into a file path, and render a view into a JPEG on
 * external storage. The JPEG's path is recorded in MainApplication for MainActivity to show and
 * share.
 */
package com.oblanex.photo.FramesChristmas.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.oblanex.photo.FramesChristmas.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

	/**
	 * Reads the file path of a media store content Uri from its DATA column.
	 */
	public static String getFilePathFromMediaUri(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			// Only the first row is read, and finally closes the cursor even when the column
			// lookup throws.
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}
	}

	/**
	 * Draws the view as it stands into a JPEG file on external storage and records its path.
	 */
	public static void saveFrameAndPhoto(View view, String fileName) {
		// Uses the view's current laid-out size, so the view must already be measured; a zero
		// width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG quality 90 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure the recorded path is left as it was, so readers still get the
			// previous picture.
			return;
		}
		MainApplication.getApp().setFrameAndPhotoLoc(file.getAbsolutePath());
	}
}
