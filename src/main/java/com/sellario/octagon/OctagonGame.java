/*
 * Wires this game's parts into BaseGame. The screen config pairs GameAssets with ElementFactory,
 * MenuScreen is the home state and ScoreReporter handles events. Extra assets are registered at
 * startup.
 */
package com.sellario.octagon;

import com.badlogic.gdx.Gdx;
import com.sellario.assets.AssetRegistry;
import com.sellario.contracts.EventReporter;
import com.sellario.game.BaseGame;
import com.sellario.game.BoardType;
import com.sellario.game.ScreenConfig;
import com.sellario.screens2.HomeScreenInterface;
import com.sellario.octagon.assets.ExtraAssets;
import com.sellario.octagon.assets.GameAssets;

public final class OctagonGame extends BaseGame
{
	@Override
	public final ScreenConfig createScreenConfig()
	{
		ElementFactory elementFactory = new ElementFactory();
		GameAssets assets = new GameAssets();
		
		return new ScreenConfig(assets, elementFactory);
	}

	@Override
	public final HomeScreenInterface createState()
	{
		return new MenuScreen(this);
	}

	@Override
	public final void create()
	{
		// The base setup runs first; the back-key, board-type and asset calls follow it.
		super.create();

		// Catching the back key keeps Android from handling back presses itself, such as by
		// leaving the app.
		Gdx.input.setCatchBackKey(true);
		
		setGridType(BoardType.NONE);//Set the board type
		
		// MenuScreen reads ExtraAssets.getInstance() when building its buttons, so the registered
		// instance must be in place before the menu stage is built.
		AssetRegistry.getInstance().register(new ExtraAssets());
	}
	
	@Override
	public final EventReporter createEventReporter()
	{
		return new ScoreReporter(this);
	}
}
