/*
 * Splash-screen asset set: one atlas, four named regions and twelve animation frames, all held in
 * public statics. loadRegions fills them from an atlas created on first use. createStyles, release
 * and reset have empty bodies, so AssetRegistry.initialize in effect only loads regions.
 */
package com.sellario.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class SplashAssets implements AssetLoader{

    private static SplashAssets instance;
    public static TextureAtlas splashAtlas;

    public static TextureRegion darkGreenLineRegion;

    public static TextureRegion greenLineRegion;

    public static TextureRegion logoRegion;

    public static TextureRegion backgroundRegion;

    /**
     * Fixed at 12 slots: loadRegions fills index i with region "g(i+1)", so frames[0] is g1 and
     * frames[11] is g12.
     */
    public static TextureRegion[] frames = new TextureRegion[12];

    /**
     * Empty; AssetRegistry.initialize calls it after release.
     */
    public static void reset() {
    }

    public static SplashAssets getInstance(){
        if(SplashAssets.instance == null){
            SplashAssets.instance = new SplashAssets();
        }
        return SplashAssets.instance;
    }

    /**
     * Creates splash/splash.atlas on the first call and caches it in splashAtlas.
     */
    private static TextureAtlas getSplashAtlas(){
        if(SplashAssets.splashAtlas==null)
            SplashAssets.splashAtlas = new TextureAtlas(Gdx.files.internal("splash/splash.atlas"));

        return SplashAssets.splashAtlas;
    }

    public static void release(){

    }

    @Override
    public final void loadRegions(){
        SplashAssets.darkGreenLineRegion = getSplashAtlas().findRegion("darkgreen_line");
        SplashAssets.greenLineRegion = getSplashAtlas().findRegion("green_line");
        SplashAssets.logoRegion = getSplashAtlas().findRegion("logo");
        SplashAssets.backgroundRegion = getSplashAtlas().findRegion("bg");
        SplashAssets.frames[0]= getSplashAtlas().findRegion("g1");
        SplashAssets.frames[1]= getSplashAtlas().findRegion("g2");
        SplashAssets.frames[2]= getSplashAtlas().findRegion("g3");
        SplashAssets.frames[3]= getSplashAtlas().findRegion("g4");
        SplashAssets.frames[4]= getSplashAtlas().findRegion("g5");
        SplashAssets.frames[5]= getSplashAtlas().findRegion("g6");
        SplashAssets.frames[6]= getSplashAtlas().findRegion("g7");
        SplashAssets.frames[7]= getSplashAtlas().findRegion("g8");
        SplashAssets.frames[8]= getSplashAtlas().findRegion("g9");
        SplashAssets.frames[9]= getSplashAtlas().findRegion("g10");
        SplashAssets.frames[10]= getSplashAtlas().findRegion("g11");
        SplashAssets.frames[11]= getSplashAtlas().findRegion("g12");
    }

    @Override
    public final void createStyles() {

    }
}
