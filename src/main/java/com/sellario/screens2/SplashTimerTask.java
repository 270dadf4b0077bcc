/*
 * Timer task that loads all assets through AssetRegistry, then sets the initialized flag that
 * SplashScreen.render checks.
 */
package com.sellario.screens2;

import com.badlogic.gdx.utils.Timer.Task;
import com.sellario.assets.AssetRegistry;

final class SplashTimerTask extends Task {
	final SplashScreen screen;

	SplashTimerTask(SplashScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		AssetRegistry.getInstance().loadAll();
		AssetRegistry.initialized = true;
	}
}
