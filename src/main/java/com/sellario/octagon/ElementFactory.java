/*
 * Supplies the framework with GameScreen instances. Each of the three factory methods passes its
 * arguments unchanged to the matching GameScreen constructor. Callers choose between a default
 * level, an explicit level, or a level with animation frames.
 */
package com.sellario.octagon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sellario.game.BaseGame;
import com.sellario.game.ScreenFactory;
import com.sellario.screens2.LevelScreen;
import com.sellario.octagon.screens.GameScreen;

public final class ElementFactory implements ScreenFactory
{
	@Override
	public final LevelScreen createScreen(BaseGame game, String tag)
	{
		return new GameScreen(game, tag);
	}

	@Override
	public final LevelScreen createScreenWithLevel(BaseGame game, String tag, int level)
	{
		return new GameScreen(game, tag, level);
	}

	@Override
	public final LevelScreen createAnimatedScreen(BaseGame game, String tag, int level, TextureRegion[] animFrames)
	{
		return new GameScreen(game, tag, level, animFrames);
	}
}
