/*
 * Builds level screens for a game and a mode string, optionally with a level number and animation
 * frames.
 */
package com.sellario.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sellario.screens2.LevelScreen;

public interface ScreenFactory {
    public LevelScreen createScreen(BaseGame game, String mode);

    public LevelScreen createScreenWithLevel(BaseGame game, String mode, int level);

    public LevelScreen createAnimatedScreen(BaseGame game, String mode, int level, TextureRegion[] frames);
}
