/*
 * Given to the swing animator; running it calls initScreen, which sets the game screen ready.
 */
package com.sellario.octagon.screens;

final class MarkReadyRunnable implements Runnable {
	private final IntroAction introAction;

	MarkReadyRunnable(IntroAction introAction) {
		this.introAction = introAction;
	}

	@Override
	public void run() {
		introAction.screen.initScreen();
	}
}
