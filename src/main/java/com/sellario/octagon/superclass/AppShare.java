/*
 * Implements sharing for the game: getShareText returns a string resource, and launch sends a
 * plain-text store link built from the package name through the system chooser.
 */
package com.sellario.octagon.superclass;

import android.app.Activity;
import android.content.Intent;

import com.sellario.callbacks.ShareHandler;
import com.sellario.octagon.R;

/**
 * Shares a link to the app's store page through the apps the player picks.
 */
final class AppShare implements ShareHandler
{
	private final Activity activity;

	AppShare(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final String getShareText()
	{
		return activity.getString(R.string.shareText);
	}

	@Override
	public final void launch()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// The chooser asks the player to pick a target each time, under the app name as its title.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
	}
}
