/*
 * Loads the game-screen atlas regions and the bitmap fonts into one shared static instance,
 * reached through getInstance or getBlockRegion. loadRegions and createStyles each create that
 * instance if it is absent and then fill it. They write to the static instance, not to the object
 * they are called on. getBlockRegion reads the instance directly, so loadRegions must have run
 * first. Font loading catches read errors and leaves null fields instead of failing.
 */
package com.sellario.octagon.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.core.framework.display.ScreenMetrics;
import com.sellario.assets.AssetLoader;

public final class GameAssets implements AssetLoader {
	
	private static GameAssets instance;
	public static GameAssets getInstance() {
		return instance;
	}
	
	public TextureRegion blockBlue, blockGreen, blockOrange, blockPink,
								blockYellow, blockGrid, blockRed, blockViolet, blockLightBlue;

	public TextureRegion background, scoreBoard, pause, share;
	public BitmapFont gamescreenTextFont, gamescreenCountFont;
	public BitmapFont giftAwesomeFont, giftPowerupFont, giftYouWonFont, powerupNumberFont;
	public BitmapFont hintPowerupNameFont, hintPowerupDescFont, hintCoinsFont;
	public BitmapFont blockFocusSmallFont,blockSmallFont, prePopupFont, blockFocusFont, headerFont;
	public BitmapFont blockFont, gridFont, gridTextFont, bookmanOld44Font, machinOld58WhiteFont, machinOld58StorkFont, bookmanOld74Font, machineBT56Font;
	public BitmapFont gridFocusFont, gridFocus58Font, shadowGrid40Font;
	public BitmapFont blockPlacedFont, blockPlacedSmallFont;
	
	/**
	 * Each font is scaled by ScreenMetrics.getScale(), and every page texture gets linear
	 * filtering so scaled glyphs are smoothed rather than blocky.
	 */
	private static BitmapFont loadFont(String file) {
		BitmapFont font = null;
		TextureRegion region;
		// Any exception, such as a missing file, is caught. If it happens after construction, the
		// partly configured font is still returned.
		try {
			font = new BitmapFont(Gdx.files.internal(file), false);
			font.getData().setScale(ScreenMetrics.getScale());
			for (int i=0; i<font.getRegions().size; i++) {
				region = font.getRegion(i);
				region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		} catch (Exception ex){
			// keep whatever was loaded; null if the font could not be read
		}
		return font;
	}
	
	// Loads the font from the first folder, then from the fallback folder if that failed.
	private static BitmapFont loadFontWithFallback(String file, String folder, String fallbackFolder) {
		// Every call in createStyles passes the same folder twice, so a failed first load is
		// simply retried at the same path.
		BitmapFont font = loadFont(folder + file);
		if (font == null) {
			font = loadFont(fallbackFolder + file);
		}
		return font;
	}
	
	// Maps a block colour index to its region; any other index gives the empty grid cell.
	public static TextureRegion getBlockRegion(int colorIndex) {
		TextureRegion region;
		// Indexes 1 to 5 map to blue, green, yellow, orange and pink. 0 or any other value, such
		// as 6, gives blockGrid, and this method never returns the red, violet or light-blue
		// regions. If loadRegions has not created the instance yet, reading its fields throws.
		switch (colorIndex) {
		case 1: 
			region = instance.blockBlue; break;
		case 2:
			region = instance.blockGreen; break;
		case 3:
			region = instance.blockYellow; break;
		case 4:
			region = instance.blockOrange; break;
		case 5:
			region = instance.blockPink; break;
		default:
			region = instance.blockGrid; break;
		}
		return region;
	}
	
	@Override
	public void loadRegions() {
		// A new manager is created on each call and kept only in this local, while the regions it
		// loaded stay referenced from the instance.
		AssetManager manager = new AssetManager();
		manager.load("game/gamescreen.atlas", TextureAtlas.class);
		// This blocks until the atlas is loaded, because the get calls below need it.
		manager.finishLoading();
		if (instance == null) {
			instance = new GameAssets();
		}
		// Each line looks up the atlas that is already loaded in the manager; get does not reload
		// it.
		instance.background = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("bg");
		instance.blockBlue = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_blue");
		instance.blockGreen = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_green");
		instance.blockOrange = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_orange");
		instance.blockPink = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_pink");
		instance.blockYellow = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_yellow");
		instance.blockGrid = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_grid");
		instance.blockRed = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_red");
		// The lookup string must match the atlas entry exactly; a mismatch leaves the field null.
		instance.blockViolet = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_voilet");
		instance.blockLightBlue = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("block_lightblue");
		instance.scoreBoard = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("score_board");
		instance.pause = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("pause");
		instance.share = manager.get("game/gamescreen.atlas", TextureAtlas.class).findRegion("share");
	}
	
	@Override
	public void createStyles() {
		// createStyles can run before or after loadRegions. Whichever runs first creates the
		// instance, and the other adds its fields to it.
		if (instance == null) {
			instance = new GameAssets();
		}
		// Each font is loaded from font/ with the scale and filtering applied in loadFont; a font
		// that fails to load leaves its field null.
		instance.gamescreenTextFont = loadFontWithFallback("gamescreen_text.fnt", "font/", "font/");
		instance.gamescreenCountFont = loadFontWithFallback("gamescreen_count.fnt", "font/", "font/");
		instance.bookmanOld74Font = loadFontWithFallback("BookmanOld74BStork.fnt", "font/", "font/");
		instance.machineBT56Font = loadFontWithFallback("MachineBT56.fnt", "font/", "font/");
		instance.machinOld58StorkFont = loadFontWithFallback("MachinOld58Stork.fnt", "font/", "font/");
		instance.machinOld58WhiteFont = loadFontWithFallback("MachinOld58White.fnt", "font/", "font/");
		instance.bookmanOld44Font = loadFontWithFallback("BookmanOld44BStork.fnt", "font/", "font/");
		instance.gridTextFont = loadFontWithFallback("gridText.fnt", "font/", "font/");
		instance.gridFont = loadFontWithFallback("gridFont.fnt", "font/", "font/");
		instance.gridFocusFont = loadFontWithFallback("gridFocus.fnt", "font/", "font/");
		instance.gridFocus58Font = loadFontWithFallback("gridFocus58.fnt", "font/", "font/");
		instance.shadowGrid40Font = loadFontWithFallback("shadowGrid40.fnt", "font/", "font/");
		instance.blockFont = loadFontWithFallback("block.fnt", "font/", "font/");
		instance.blockSmallFont = loadFontWithFallback("block_small.fnt", "font/", "font/");
		instance.blockFocusFont = loadFontWithFallback("block_focus.fnt", "font/", "font/");
		instance.blockFocusSmallFont = loadFontWithFallback("block_focus_small.fnt", "font/", "font/");
		instance.headerFont = loadFontWithFallback("header.fnt", "font/", "font/");
		instance.prePopupFont = loadFontWithFallback("pregame_pop_up.fnt", "font/", "font/");
		instance.hintPowerupNameFont = loadFontWithFallback("hint_popup_powerup_name.fnt", "font/", "font/");
		instance.hintPowerupDescFont = loadFontWithFallback("hint_popup_powerup_descrp.fnt", "font/", "font/");
		instance.hintCoinsFont = loadFontWithFallback("hint_popup_coins.fnt", "font/", "font/");
		instance.powerupNumberFont = loadFontWithFallback("powerup_number.fnt", "font/", "font/");
		instance.giftAwesomeFont = loadFontWithFallback("gift_awesomeText.fnt", "font/", "font/");
		instance.giftPowerupFont = loadFontWithFallback("gift_powerupText.fnt", "font/", "font/");
		instance.giftYouWonFont = loadFontWithFallback("gift_youWonText.fnt", "font/", "font/");
		instance.blockPlacedFont = loadFontWithFallback("block_placed.fnt", "font/", "font/");
		instance.blockPlacedSmallFont = loadFontWithFallback("block_placed_small.fnt", "font/", "font/");
	}
}
