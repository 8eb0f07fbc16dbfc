/*
 * Saves the rendered view and photo to a file on a worker thread while a progress dialog is shown,
 * then opens MainActivity and finishes the calling screen. The context must be an Activity,
 * because onPostExecute casts it to one.
 */
package com.oblanex.photo.FramesChristmas.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.oblanex.photo.FramesChristmas.activities.MainActivity;
import com.oblanex.photo.FramesChristmas.utils.Utils;

public class SaveImageTask extends AsyncTask<Void, Void, Void> implements
		DialogInterface.OnCancelListener {
	ProgressDialog mProgress;
	private Context mContext;
	private String mFileName;
	private View frameLayout;

	public SaveImageTask(Context context, View v, String fileName) {
		mContext = context;
		frameLayout = v;
		mFileName = fileName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgress = new ProgressDialog(mContext);
		mProgress.setIndeterminate(true);
		// With setCancelable(false) the back key cannot dismiss the dialog, but onCancel still
		// runs if the dialog is cancelled in code.
		mProgress.setCancelable(false);
		mProgress.setMessage("Saving ...");
		mProgress.setOnCancelListener(this);
		mProgress.show();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (mProgress.getWindow() != null) {
			mProgress.dismiss();
		}
		final Intent intent = new Intent(mContext, MainActivity.class);
		mContext.startActivity(intent);
		super.onPostExecute(result);
		((Activity) mContext).finish();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Passing true interrupts the thread running doInBackground. A cancelled task calls
		// onCancelled instead of onPostExecute, so no navigation happens.
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected Void doInBackground(Void... params) {
		Utils.saveFrameAndPhoto(frameLayout, mFileName);
		return null;
	}
}
