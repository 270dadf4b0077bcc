/*
 * Shows the score board image split into two halves. The left holds a fixed label with the first
 * constructor value, and the right holds a CounterLabel starting at the second, left public so its
 * value can change later.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.core.framework.scene.actors.ImageActor;
import com.sellario.assets.MainAssets;
import com.sellario.effects.CounterLabel;
import com.sellario.octagon.assets.GameAssets;

public final class ScoreBadge extends Group {
	
	private ImageActor background;
	
	private Label label;
	
	public CounterLabel valueDisplay;
	
	public ScoreBadge(long score, long currentScore) {
		background = new ImageActor(GameAssets.getInstance().scoreBoard.getRegionWidth(), GameAssets.getInstance().scoreBoard.getRegionHeight(), (byte)0);
		background.setRegion(GameAssets.getInstance().scoreBoard);
		addActor(background);
		
		// Half the background width is both the width of each column and the x where the right one
		// starts.
		float textHalfWidth = background.getWidth() / 2;
		
		valueDisplay = new CounterLabel(MainAssets.currentScoreFontLabelStyle);
		valueDisplay.setAlignment(Align.center);
		// The long is cast to int, so values beyond the int range wrap.
		valueDisplay.setBaseValue((int)currentScore);
		valueDisplay.setBounds(textHalfWidth, 0, textHalfWidth, background.getHeight());
		
		addActor(valueDisplay);
		
		label = new Label("" + score, MainAssets.bestScoreLabelStyle);
		label.setAlignment(Align.center);
		label.setBounds(0, 0, textHalfWidth, background.getHeight());
		
		addActor(label);
		
		setSize(background.getWidth(), background.getHeight());
	}
}
