/*
 * Android entry activity. It builds the OctagonGame and gives it a wall-clock time source. It then
 * copies localized Android string resources into the game's shared strings object, so libGDX-side
 * code can show them without touching Android APIs.
 */
package com.sellario.octagon;

import android.os.Bundle;

import com.sellario.game.BaseGame;
import com.sellario.octagon.superclass.BaseActivity;

public class MainActivity extends BaseActivity
{
	@Override
	public final void createGame()
	{
		BaseGame game = new OctagonGame();
		// The game is stored before its strings are filled in.
		this.game = game;

		// SystemTimeSource measures days in UTC, so any same-day check through this game uses
		// midnight UTC as the boundary.
		game.setTimeSource(new SystemTimeSource());
		
		game.strings.pauseLabel = getString(R.string.text_pause);
        game.strings.levelLabel = getString(R.string.text_level);
        game.strings.scoreLabel = getString(R.string.text_score);
        game.strings.noMovesMessage = getString(R.string.msg_no_move_left);
        game.strings.goodJobMessage = getString(R.string.msg_good_job);
        game.strings.leaveConfirm = getString(R.string.msg_leave);
        game.strings.reviewPrompt = getString(R.string.leave_review);
        game.strings.sharePrompt = getString(R.string.shareText);
        game.strings.moreGamesLabel = getString(R.string.text_more_apps);
        
        // The arrays are filled by fixed index, so hintTexts must hold at least three slots and
        // powerUpHints at least four, or an ArrayIndexOutOfBoundsException is thrown here.
        game.strings.hintTexts[0] = getString(R.string.objective);
        game.strings.hintTexts[1] = getString(R.string.objective1);
        game.strings.hintTexts[2] = getString(R.string.objective2);

		game.strings.powerUpHints[0] = getString(R.string.tutorial1);
        game.strings.powerUpHints[1] = getString(R.string.tutorial2);
        game.strings.powerUpHints[2] = getString(R.string.tutorial3);
        game.strings.powerUpHints[3] = getString(R.string.tutorial4);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
