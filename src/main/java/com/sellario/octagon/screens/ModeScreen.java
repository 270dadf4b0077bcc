/*
 * Builds the mode selection screen: a header with a centred prompt, three mode buttons stacked
 * down the screen and a back image that returns home. Each button is a Group made by createButton
 * from a number image, a picture, a title and a wrapped description, and each has its own
 * listener. Buttons one and two show the mode names and hint texts at indices 1 and 2. Button
 * three shows the coming-soon label and a fun message. Vertical positions are fixed values scaled
 * by ScreenMetrics.getRatio().
 */
package com.sellario.octagon.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.core.framework.scene.actors.ImageActor;
import com.core.framework.display.ScreenMetrics;
import com.sellario.assets.MainAssets;
import com.sellario.effects.Effect;
import com.sellario.effects.EffectImage;
import com.sellario.game.BaseGame;
import com.sellario.game.Strings;
import com.sellario.screens2.ScreenManager;
import com.sellario.octagon.assets.ExtraAssets;
import com.sellario.octagon.assets.GameAssets;
import com.sellario.octagon.grid.Shapes;
import com.sellario.screens2.BaseScreen;

public final class ModeScreen extends BaseScreen {
	private BaseGame game;

	public ModeScreen(final BaseGame game) {
		super(game, "Mode_Screen");
		this.game = game;
		setBackgroundRegion(GameAssets.getInstance().background);
		initLayout();

		final Stage stage = getStage();

		final TextureRegion header = ExtraAssets.getInstance().header;
		final ImageActor headerActor = new ImageActor(header.getRegionWidth(), header
				.getRegionHeight(), (byte) 0);
		headerActor.setRegion(header);
		// The fixed y values (1070, 807, 633, 459 and 181) are scaled by getRatio() in y-up stage
		// space, so the header sits highest and the back image lowest.
		headerActor.setPosition((ScreenMetrics.width - headerActor.getWidth())
				/ 2f, 1070 * ScreenMetrics.getRatio());
		stage.addActor(headerActor);

		final Label choice =
				new Label(Strings.getInstance().choicePrompt,
						MainAssets.modeScreenHeadLabelStyle);
		// The prompt takes the header's bounds and is centred in them.
		choice.setBounds(headerActor.getX(), headerActor.getY(), headerActor.getWidth(),
				headerActor.getHeight());
		choice.setAlignment(Align.center);
		stage.addActor(choice);

		final ShowMenuAction showMenuAction = new ShowMenuAction(this);
		final EffectImage back =
				new EffectImage(ExtraAssets.getInstance().back, 0, 0, showMenuAction);
		// The back image scales when used, and its action, ShowMenuAction, returns to the home
		// screen.
		back.setEffect(Effect.SCALE);
		back.setPosition((ScreenMetrics.width - back.getWidth())
				/ 2f, 181 * ScreenMetrics.getRatio());
		stage.addActor(back);

		final Group modeButton1 =
				createButton(ExtraAssets.getInstance().number1,
						ExtraAssets.getInstance().logo1, Shapes.modeNames[1],
						Strings.getInstance().hintTexts[1]);
		modeButton1.setPosition((ScreenMetrics.width - modeButton1.getWidth())
				/ 2f, 807 * ScreenMetrics.getRatio());
		modeButton1.addListener(new ModeOneListener(this));
		stage.addActor(modeButton1);

		final Group modeButton2 =
				createButton(ExtraAssets.getInstance().number2,
						ExtraAssets.getInstance().logo2, Shapes.modeNames[2],
						Strings.getInstance().hintTexts[2]);
		modeButton2.setPosition((ScreenMetrics.width - modeButton2.getWidth())
				/ 2f, 633 * ScreenMetrics.getRatio());
		modeButton2.addListener(new ModeTwoListener(this));
		stage.addActor(modeButton2);

		final Group modeButton3 =
				createButton(ExtraAssets.getInstance().number3,
						ExtraAssets.getInstance().logo3, Strings.getInstance().comingSoonLabel,
						Strings.getInstance().funMessage);
		modeButton3.setPosition((ScreenMetrics.width - modeButton3.getWidth())
				/ 2f, 459 * ScreenMetrics.getRatio());
		// ModeThreeListener's touchUp only calls the superclass, so this button starts nothing.
		modeButton3.addListener(new ModeThreeListener(this));
		stage.addActor(modeButton3);
	}

	private static Group createButton(TextureRegion numberRegion, TextureRegion picture,
			String modeLabel, String hint) {
		final Group group = new Group();

		final ImageActor actor = new ImageActor(numberRegion.getRegionWidth(),
				numberRegion.getRegionHeight(), (byte) 0);
		actor.setRegion(numberRegion);
		group.addActor(actor);

		final ImageActor img = new ImageActor(picture.getRegionWidth(), picture.getRegionHeight(),
				(byte) 0);
		// padding centres the picture vertically inside the number image. diff is half of height
		// minus width, so a 100 x 80 picture is shifted (100 - 80) / 2 = 10 px right.
		final float padding = (actor.getHeight() - img.getHeight()) / 2f;
		final float diff = (img.getHeight() - img.getWidth()) / 2f;
		img.setRegion(picture);
		img.setPosition(padding + diff, padding);
		group.addActor(img);

		final Label modeTitle = new Label(modeLabel, MainAssets.modeButtonHeadLabelStyle);
		// Because img.getY() equals padding, this is the actor width minus the picture width, diff
		// and three paddings, which leaves one padding at the right edge.
		modeTitle.setWidth(actor.getWidth() - img.getY() - img.getWidth() - diff - 2 * padding);
		// The title at 80 and the description at 30, both scaled, stack to the right of the
		// picture.
		modeTitle.setPosition(img.getY() + img.getWidth() + diff + padding, 80
				* ScreenMetrics.getRatio());
		modeTitle.setAlignment(Align.center);
		group.addActor(modeTitle);

		final Label description = new Label(hint, MainAssets.modeDescLabelStyle);
		description.setWidth(actor.getWidth() - img.getY() - img.getWidth() - diff - 2 * padding);
		description.setPosition(img.getY() + img.getWidth() + diff + padding, 30
				* ScreenMetrics.getRatio());
		description.setWrap(true);
		description.setAlignment(Align.left);
		group.addActor(description);

		// The group takes the number image's size, so the centring in the constructor uses that
		// width.
		group.setSize(actor.getWidth(), actor.getHeight());

		return group;
	}

	@Override
	public final void onActivate() {
		super.onActivate();
		// Activating this screen sends the manager straight on to the home screen.
		ScreenManager.showHome();
	}
}
