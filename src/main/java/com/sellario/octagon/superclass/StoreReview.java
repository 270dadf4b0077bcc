/*
 * Supplies the review prompt text and opens the store app's page for this package through a market
 * URI, built from the package name at each launch.
 */
package com.sellario.octagon.superclass;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sellario.callbacks.TitleProvider;
import com.sellario.octagon.R;

/**
 * Opens the app's page in the store so the player can review it.
 */
final class StoreReview implements TitleProvider
{
	private final Activity activity;

	StoreReview(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final String getReviewText()
	{
		return activity.getString(R.string.leave_review);
	}

	@Override
	public final void launch()
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
