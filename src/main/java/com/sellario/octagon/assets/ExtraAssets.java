/*
 * Loads the extra and modes texture atlases synchronously and exposes their named regions as
 * public fields. The first object whose loadRegions runs becomes the shared instance that
 * getInstance returns; until then getInstance returns null.
 */
package com.sellario.octagon.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sellario.assets.AssetLoader;

public final class ExtraAssets implements AssetLoader {
	
	public TextureRegion musicOn, musicOff, extra, shape, strip, blank, leaderboardButton;
	public TextureRegion header, check, nextOff, nextOn, preOff, preOn, number1, number2, number3, logo1, logo2, logo3, back;

	private static ExtraAssets instance;
	public static ExtraAssets getInstance() {
		return instance;
	}
	
	/**
	 * The regions point into atlases held by this manager, so disposing the manager would
	 * invalidate them.
	 */
	private AssetManager manager;
	
	public ExtraAssets() {
		manager = new AssetManager();
	}

	@Override
	public void loadRegions() {
		// Later objects still load their own regions but do not replace the shared instance.
		if (instance == null) {
			instance = this;
		}
		manager.load("extra/extra.atlas", TextureAtlas.class);
		// finishLoading blocks until the atlas is ready, which the get call that follows requires.
		manager.finishLoading();
		TextureAtlas atlas = manager.get("extra/extra.atlas", TextureAtlas.class);
		// findRegion returns null for a name the atlas lacks, so a mismatched entry name shows up
		// as a null field rather than an error.
		musicOff = atlas.findRegion("music_off");
		musicOn = atlas.findRegion("music_on");
		
		
		extra = atlas.findRegion("extra");
		shape = atlas.findRegion("shape");
		strip = atlas.findRegion("strip");
		blank = atlas.findRegion("blank");
		
		leaderboardButton = atlas.findRegion("btn_leaderboard");
		
		manager.load("extra/modes.atlas", TextureAtlas.class);
		manager.finishLoading();
		atlas = manager.get("extra/modes.atlas", TextureAtlas.class);
		
		header = atlas.findRegion("header");
		check = atlas.findRegion("check");
		nextOff = atlas.findRegion("next_off");
		nextOn = atlas.findRegion("next_on");
		preOff = atlas.findRegion("pre_off");
		preOn = atlas.findRegion("pre_on");
		number1 = atlas.findRegion("1");
		number2 = atlas.findRegion("2");
		number3 = atlas.findRegion("3");
		logo1 = atlas.findRegion("logo1");
		logo2 = atlas.findRegion("logo2");
		logo3 = atlas.findRegion("logo3");
		back = atlas.findRegion("back");
	}
	
	@Override
	public void createStyles() {
		// these assets have no styles to create
	}
}
