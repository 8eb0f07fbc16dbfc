/*
 * Feeds the frames grid one ImageView per asset file name, each drawn by showFrame, and turns a
 * tap into the positioning screen's FRAME extra. In result mode the tap hands that intent back to
 * the calling activity and finishes it. Otherwise it starts the positioning screen. A static flag
 * lets only the first tap count.
 */
package com.oblanex.photo.FramesChristmas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.oblanex.photo.FramesChristmas.activities.ImagePositioningActivity;

public class FramesGridAdapter extends BaseAdapter {
	/**
	 * Set by the first tap, so that later taps do nothing until the grid resumes.
	 */
	public static boolean mFrameSelected;
	private Context mContext;
	private String[] mFrames;
	/**
	 * True when the grid was opened to return a frame rather than to start positioning.
	 */
	private boolean mForResult;

	public FramesGridAdapter(Context context, String[] frames, boolean forResult) {
		mContext = context;
		mFrames = frames;
		mForResult = forResult;
	}

	@Override
	public int getCount() {
		return mFrames.length;
	}

	@Override
	public Object getItem(int position) {
		return mFrames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String frame = mFrames[position];
		// Each call builds a new view and loads the asset again.
		ImageView view = new ImageView(mContext);
		view.setAdjustViewBounds(true);
		ImagePositioningActivity.showFrame(view, frame);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFrameSelected) {
					return;
				}
				mFrameSelected = true;
				Intent i = new Intent(mContext, ImagePositioningActivity.class);
				i.putExtra(ImagePositioningActivity.FRAME, frame);
				// The context must be an Activity in this mode, since it is cast for setResult and
				// finish.
				if (mForResult) {
					((Activity) mContext).setResult(Activity.RESULT_OK, i);
					((Activity) mContext).finish();
				} else {
					mContext.startActivity(i);
				}
			}
		});
		return view;
	}
}
