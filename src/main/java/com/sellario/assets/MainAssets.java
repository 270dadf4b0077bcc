/*
 * Holds the game's shared textures and label styles in public static fields, so screens read them
 * directly once they are loaded. loadRegions opens six atlases under common/ and looks up every
 * named region. The background atlas is created inline, and the other five come through lazy
 * getters that create each atlas only on first use. createStyles loads eleven bitmap fonts into
 * label styles; each font is scaled by the screen metrics factor and given linear filtering. The
 * single instance exists only to be registered as an AssetLoader, since all data lives in statics.
 */
package com.sellario.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.core.framework.display.ScreenMetrics;

/**
 * Apart from the statics this class has no state; each AssetLoader call writes into the shared
 * static fields, whichever reference it is made through.
 */
public final class MainAssets implements AssetLoader{

    /*
	Atlas
	 */
    public static TextureAtlas tutorialsAtlas;

    /**
     * Cached by getHomeAtlas on first use; every home lookup goes through that getter and reuses
     * this atlas.
     */
    public static TextureAtlas homeAtlas;

    public static TextureAtlas popupsAtlas;

    /**
     * Created lazily by getLevelsAtlas, which only loadRegions calls, so this field reads null
     * until loadRegions runs.
     */
    public static TextureAtlas levelsAtlas;

    /**
     * Besides the button regions, this atlas also supplies dailyPacksRegion.
     */
    public static TextureAtlas buttonsAtlas;

    /**
     * Tutorial regions stay null until loadRegions runs; steps 1 to 4 map to atlas regions named
     * "1" to "4".
     */
    public static TextureRegion tutorialStep1Region;

    public static TextureRegion tutorialStep2Region;

    public static TextureRegion tutorialStep3Region;

    public static TextureRegion tutorialStep4Region;

    // Home
    public static TextureRegion bgRegion;
    public static TextureRegion gameTitleRegion;

    public static TextureRegion playRegion;

    public static TextureRegion helpRegion;

    public static TextureRegion settingRegion;

    public static TextureRegion fbButtonRegion;

    /**
     * Declared as AtlasRegion because findRegion returns that type, which keeps atlas data such as
     * original size and offsets that a plain TextureRegion drops.
     */
    public static TextureAtlas.AtlasRegion levelRegion;

    public static TextureAtlas.AtlasRegion scoreRegion;

    public static TextureAtlas.AtlasRegion classicRegion;

    /**
     * Listed with the home regions but looked up in the buttons atlas.
     */
    public static TextureAtlas.AtlasRegion dailyPacksRegion;

    public static TextureAtlas.AtlasRegion rankRegion;

    // Buttons
    public static TextureRegion replayRegion;

    public static TextureRegion nextRegion;

    public static TextureRegion levelsRegion;

    public static TextureRegion leaveRegion;

    public static TextureRegion playOnRegion;

    public static TextureRegion soundOnRegion;

    public static TextureRegion soundOffRegion;

    public static TextureRegion musicOnRegion;

    public static TextureRegion musicOffRegion;

    public static TextureRegion yesRegion;

    public static TextureRegion feedbackRegion;

    public static TextureRegion backRegion;

    public static TextureRegion laterRegion;

    /**
     * This is the buttons atlas "share" region; the popups atlas has its own region of that name,
     * held in sharePopupRegion.
     */
    public static TextureRegion shareButtonRegion;

    public static TextureRegion closeRegion;

    public static TextureRegion noAdsRegion;

    public static TextureRegion homeRegion;

    // Levels
    public static TextureRegion gridBgRegion;

    public static TextureRegion levelTitleRegion;

    public static TextureRegion levelBoardRegion;

    public static TextureRegion lockedLevelRegion;

    public static TextureRegion unlockBoxRegion;

    public static TextureRegion levelDotRegion;

    public static TextureRegion levelSelectedDotRegion;

    public static TextureRegion levelTextRegion;

    // Popups
    public static TextureRegion blackBgRegion;

    public static TextureRegion popupBoardRegion;

    public static TextureRegion starDisableRegion;

    public static TextureRegion starRegion;

    public static TextureRegion winPopupBoardRegion;

    public static TextureRegion coinBoardRegion;

    public static TextureRegion headerRegion;

    /**
     * The popups atlas "share" region, separate from shareButtonRegion.
     */
    public static TextureRegion sharePopupRegion;

    public static TextureRegion crownRegion;

    public static TextureRegion opppsRegion;

    public static TextureRegion pauseTextRegion;

    public static TextureRegion goodJobRegion;

    public static TextureRegion gameOverRegion;

    /*
   Font styes
	 */
    public static Label.LabelStyle belgothLabelStyle;

    public static Label.LabelStyle popUpLabelStyle;

    public static Label.LabelStyle popupFontLabelStyle;

    public static Label.LabelStyle currentScoreLabelStyle;

    public static Label.LabelStyle noMovesLeftLabelStyle;

    public static Label.LabelStyle modeScreenLabelStyle;

    public static Label.LabelStyle modeButtonHeadLabelStyle;

    public static Label.LabelStyle modeScreenHeadLabelStyle;

    public static Label.LabelStyle modeDescLabelStyle;

    public static Label.LabelStyle bestScoreLabelStyle;

    /**
     * Separate from currentScoreLabelStyle, because each is backed by its own .fnt file.
     */
    public static Label.LabelStyle currentScoreFontLabelStyle;

    /*
   Background atlas
   */
    public static TextureAtlas backgroundAtlas;
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static MainAssets instance;

    /**
     * Loads an unflipped BitmapFont from an internal path and multiplies its glyph metrics by
     * ScreenMetrics.getScale(). Every page texture gets linear min and mag filtering, so scaled
     * text is smoothed; with a scale of 2, glyphs and line height double and linear filtering
     * interpolates the magnified pixels. Each call builds a new font with its own textures.
     */
    private static BitmapFont loadFont(final String fp){
        final BitmapFont font = new BitmapFont(Gdx.files.internal(fp),false);
        font.getData().setScale(ScreenMetrics.getScale());
        // A font can span several page textures, so each region's texture is filtered; a texture
        // shared by regions is simply set again.
        for(int i=0;i<font.getRegions().size;i++){
            font.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        }
        return font;
    }

    /**
     * Lazy singleton; AssetRegistry's constructor calls this to seed its loader list.
     */
    public static MainAssets getInstance(){
        if(MainAssets.instance==null){
            MainAssets.instance = new MainAssets();
        }
        return MainAssets.instance;
    }

    /**
     * Creates common/levels.atlas on the first call and caches it in the public static field, so
     * later calls return that same atlas.
     */
    private static TextureAtlas getLevelsAtlas(){
        if(MainAssets.levelsAtlas==null)
            MainAssets.levelsAtlas = new TextureAtlas(Gdx.files.internal("common/levels.atlas"));

        return MainAssets.levelsAtlas;
    }

    /**
     * Same create-once pattern, for common/buttons.atlas.
     */
    private static TextureAtlas getButtonsAtlas(){
        if(MainAssets.buttonsAtlas==null)
            MainAssets.buttonsAtlas = new TextureAtlas(Gdx.files.internal("common/buttons.atlas"));

        return MainAssets.buttonsAtlas;
    }

    /**
     * Same create-once pattern, for common/home.atlas.
     */
    private static TextureAtlas getHomeAtlas(){
        if(MainAssets.homeAtlas==null)
            MainAssets.homeAtlas = new TextureAtlas(Gdx.files.internal("common/home.atlas"));

        return MainAssets.homeAtlas;
    }

    /**
     * Same create-once pattern, for common/popups.atlas.
     */
    private static TextureAtlas getPopupsAtlas(){
        if(MainAssets.popupsAtlas==null)
            MainAssets.popupsAtlas = new TextureAtlas(Gdx.files.internal("common/popups.atlas"));

        return MainAssets.popupsAtlas;
    }

    /**
     * Same create-once pattern, for common/tutorials.atlas.
     */
    private static TextureAtlas getTutorialsAtlas(){
        if(MainAssets.tutorialsAtlas==null)
            MainAssets.tutorialsAtlas = new TextureAtlas(Gdx.files.internal("common/tutorials.atlas"));

        return MainAssets.tutorialsAtlas;
    }

    @Override
    public final void loadRegions(){
        // The background atlas has no getter; it uses the same null check inline.
        if(MainAssets.backgroundAtlas ==null)
            MainAssets.backgroundAtlas = new TextureAtlas(Gdx.files.internal("common/bg.atlas"));

        MainAssets.bgRegion = MainAssets.backgroundAtlas.findRegion("bg");
        MainAssets.gameTitleRegion = getHomeAtlas().findRegion("gametitle");
        MainAssets.playRegion = getHomeAtlas().findRegion("play");
        MainAssets.helpRegion = getHomeAtlas().findRegion("help");
        MainAssets.settingRegion = getHomeAtlas().findRegion("setting");
        MainAssets.fbButtonRegion = getHomeAtlas().findRegion("fbbutton");
        MainAssets.levelRegion = getHomeAtlas().findRegion("level");
        MainAssets.scoreRegion = getHomeAtlas().findRegion("score");
        MainAssets.classicRegion = getHomeAtlas().findRegion("classic");
        // This name comes from the buttons atlas, not the home atlas.
        MainAssets.dailyPacksRegion = getButtonsAtlas().findRegion("daily_packs");
        MainAssets.rankRegion = getHomeAtlas().findRegion("rank");

        //Tutorials
        MainAssets.tutorialStep1Region = getTutorialsAtlas().findRegion("1");
        MainAssets.tutorialStep2Region = getTutorialsAtlas().findRegion("2");
        MainAssets.tutorialStep3Region = getTutorialsAtlas().findRegion("3");
        MainAssets.tutorialStep4Region = getTutorialsAtlas().findRegion("4");

        //Buttons
        MainAssets.replayRegion = getButtonsAtlas().findRegion("replay");
        MainAssets.nextRegion = getButtonsAtlas().findRegion("next");
        MainAssets.levelsRegion = getButtonsAtlas().findRegion("levels");
        MainAssets.leaveRegion = getButtonsAtlas().findRegion("leave");
        MainAssets.playOnRegion = getButtonsAtlas().findRegion("playon");
        MainAssets.soundOnRegion = getButtonsAtlas().findRegion("sound_on");
        MainAssets.soundOffRegion = getButtonsAtlas().findRegion("sound_off");
        MainAssets.musicOnRegion = getButtonsAtlas().findRegion("music_on");
        MainAssets.musicOffRegion = getButtonsAtlas().findRegion("music_off");
        MainAssets.yesRegion = getButtonsAtlas().findRegion("yes");
        MainAssets.feedbackRegion = getButtonsAtlas().findRegion("feedback");
        MainAssets.backRegion = getButtonsAtlas().findRegion("back");
        MainAssets.laterRegion = getButtonsAtlas().findRegion("later");
        // The buttons atlas "share" region; the popups atlas "share" region goes to
        // sharePopupRegion below.
        MainAssets.shareButtonRegion = getButtonsAtlas().findRegion("share");
        MainAssets.closeRegion = getButtonsAtlas().findRegion("close");
        MainAssets.noAdsRegion = getButtonsAtlas().findRegion("no_ads");
        MainAssets.homeRegion = getButtonsAtlas().findRegion("home");

        //Levels
        MainAssets.gridBgRegion = getLevelsAtlas().findRegion("grid_bg");
        MainAssets.levelTitleRegion = getLevelsAtlas().findRegion("level_title");
        MainAssets.levelBoardRegion = getLevelsAtlas().findRegion("level_board");
        MainAssets.lockedLevelRegion = getLevelsAtlas().findRegion("locked_level");
        MainAssets.unlockBoxRegion = getLevelsAtlas().findRegion("unlock_box");
        MainAssets.levelDotRegion = getLevelsAtlas().findRegion("level_dot");
        MainAssets.levelSelectedDotRegion = getLevelsAtlas().findRegion("level_selected_dot");
        MainAssets.levelTextRegion = getLevelsAtlas().findRegion("level_text");

        //Popups
        MainAssets.blackBgRegion = getPopupsAtlas().findRegion("black_bg");
        // The atlas name is camel case, unlike its neighbours, and lookups must match it exactly.
        MainAssets.popupBoardRegion = getPopupsAtlas().findRegion("popupBoard");
        MainAssets.winPopupBoardRegion = getPopupsAtlas().findRegion("win_popup_board");
        MainAssets.starDisableRegion = getPopupsAtlas().findRegion("star_disable");
        MainAssets.starRegion = getPopupsAtlas().findRegion("star");
        MainAssets.coinBoardRegion = getPopupsAtlas().findRegion("coin_board");
        MainAssets.headerRegion = getPopupsAtlas().findRegion("header");
        MainAssets.sharePopupRegion = getPopupsAtlas().findRegion("share");
        MainAssets.crownRegion = getPopupsAtlas().findRegion("crown");
        MainAssets.opppsRegion = getPopupsAtlas().findRegion("oppps");
        MainAssets.pauseTextRegion = getPopupsAtlas().findRegion("pause_text");
        MainAssets.goodJobRegion = getPopupsAtlas().findRegion("good_job");
        MainAssets.gameOverRegion = getPopupsAtlas().findRegion("game_over");

    }

    @Override
    public final void createStyles(){
        MainAssets.belgothLabelStyle = new Label.LabelStyle();
        MainAssets.belgothLabelStyle.font = MainAssets.loadFont("common/BELGOTH48.fnt");

        MainAssets.popUpLabelStyle = new Label.LabelStyle();
        MainAssets.popUpLabelStyle.font = MainAssets.loadFont("common/pop_up.fnt");

        MainAssets.popupFontLabelStyle = new Label.LabelStyle();
        MainAssets.popupFontLabelStyle.font = MainAssets.loadFont("common/popup_font.fnt");

        MainAssets.currentScoreLabelStyle = new Label.LabelStyle();
        MainAssets.currentScoreLabelStyle.font = MainAssets.loadFont("common/current_score.fnt");

        MainAssets.noMovesLeftLabelStyle = new Label.LabelStyle();
        MainAssets.noMovesLeftLabelStyle.font = MainAssets.loadFont("common/no_moves_left.fnt");

        MainAssets.modeScreenLabelStyle = new Label.LabelStyle();
        MainAssets.modeScreenLabelStyle.font = MainAssets.loadFont("common/mode_screen_font.fnt");

        MainAssets.modeButtonHeadLabelStyle = new Label.LabelStyle();
        MainAssets.modeButtonHeadLabelStyle.font = MainAssets.loadFont("common/mode_button_head.fnt");

        MainAssets.modeScreenHeadLabelStyle = new Label.LabelStyle();
        MainAssets.modeScreenHeadLabelStyle.font = MainAssets.loadFont("common/mode_screen_head.fnt");

        MainAssets.modeDescLabelStyle = new Label.LabelStyle();
        MainAssets.modeDescLabelStyle.font = MainAssets.loadFont("common/mode_desc_font.fnt");

        MainAssets.bestScoreLabelStyle = new Label.LabelStyle();
        MainAssets.bestScoreLabelStyle.font = MainAssets.loadFont("common/best_score_font.fnt");

        MainAssets.currentScoreFontLabelStyle = new Label.LabelStyle();
        MainAssets.currentScoreFontLabelStyle.font = MainAssets.loadFont("common/current_score_font.fnt");

    }
}
