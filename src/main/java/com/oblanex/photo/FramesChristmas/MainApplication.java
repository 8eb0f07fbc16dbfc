/*
 * Holds the chosen photo URI and a combined frame-and-photo path in one shared instance reached
 * through getApp, so that activities can hand the photo on without intent extras.
 */
package com.oblanex.photo.FramesChristmas;

import android.app.Application;
import android.net.Uri;

public class MainApplication extends Application {
	private static MainApplication app;
	private Uri photoLoc;
	private String frameAndPhotoLoc;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public String getFrameAndPhotoLoc() {
		return frameAndPhotoLoc;
	}

	public void setFrameAndPhotoLoc(String frameAndPhotoLoc) {
		this.frameAndPhotoLoc = frameAndPhotoLoc;
	}

	public Uri getPhotoLoc() {
		return photoLoc;
	}

	public void setPhotoLoc(Uri photoLoc) {
		this.photoLoc = photoLoc;
	}

	/**
	 * Creates the shared instance on the first call, checking again inside the class lock so that
	 * two first callers at once build only one.
	 */
	public static MainApplication getApp() {
		if (app == null) {
			synchronized (MainApplication.class) {
				if (app == null) {
					app = new MainApplication();
				}
			}
		}
		return app;
	}
}
