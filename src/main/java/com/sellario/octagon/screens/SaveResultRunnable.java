/*
 * CheckWinRunnable passes this to the result display. When run, it plays the win sound and unlocks
 * the achievement key that Achievements returns for this level number and star count, and does
 * nothing more when that key is null.
 */
package com.sellario.octagon.screens;

import com.sellario.octagon.achievements.Achievements;
import com.sellario.octagon.sound.SoundPlayer;

final class SaveResultRunnable implements Runnable {
	private final CheckWinRunnable owner;

	SaveResultRunnable(CheckWinRunnable checkWinRunnable) {
		owner = checkWinRunnable;
	}

	@Override
	public void run() {
		SoundPlayer.getInstance().playWin();

		final String achievementKey =
				Achievements.getAchievementKey(owner.screen.getLevelNumber(), owner.screen
						.getStars(), owner.screen.game);
		if (achievementKey != null) {
			owner.screen.game.getAnalytics().unlockAchievement(achievementKey);
		}
	}
}
