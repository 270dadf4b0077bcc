/*
 * Draws one grid cell as an image whose texture region GameAssets looks up by type. The
 * constructor decides once whether the image is attached, setType swaps the region in the same
 * drawable, and the size overrides stretch the image over the whole group.
 */
package com.sellario.octagon.grid;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sellario.octagon.assets.GameAssets;

public final class BlockActor extends Group {

	private int type;
	private int gridRow;
	private int gridCol;

	private TextureRegionDrawable drawable;
	private Image image;
	
	public BlockActor(int type, boolean showEmpty) {
		this.type = type;
		setTouchable(Touchable.disabled);
		
		// Kept as a field so setType can swap the region without building a new Image.
		drawable = new TextureRegionDrawable(GameAssets.getBlockRegion(type));		
		image = new Image(drawable);	
		
		// This reduces to type != -1 && (type != 0 || showEmpty). Type -1 never shows its image,
		// and type 0 shows it only when showEmpty is set.
		if (type != -1 && ((type == 0 && showEmpty) || type != 0)) {
			addActor(image);
		}
	}
		
	/**
	 * Only the region changes and the image is not attached here, so a block built hidden stays
	 * hidden.
	 */
	public final void setType(int type) {
		this.type = type;
		drawable.setRegion(GameAssets.getBlockRegion(type));
	}

	public final void setGridPosition(int row, int col) {
		gridRow = row;
		gridCol = col;
	}

	@Override
	public final void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		image.setBounds(0, 0, width, height);
	}
	
	@Override
	public final void setSize(float width, float height) {
		super.setSize(width, height);
		image.setSize(width, height);
	}
	
}
