package com.sellario.screens2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Interface expected by the home screen.
 */
public interface HomeScreenInterface {

	/**
	 * Called by the home screen so stage actors can be added.
	 * 
	 * @param stage
	 *            The stage of the home screen.
	 */
	void initStage(Stage stage);

	/**
	 * Binds a screen instance to the provider for later modification if
	 * required.
	 * 
	 * @param screen
	 *            The home screen being presented. Never null.
	 * @param stage
	 *            The stage of the home screen.
	 */
	void bindScreen(HomeScreen screen, Stage stage);

	/**
	 * Invoked by the home screen to request the position of the cursor. If
	 * null is returned, the origin is used.
	 * 
	 * @return The X/Y position of the cursor.
	 */
	Vector2 getCursorPosition();

}
