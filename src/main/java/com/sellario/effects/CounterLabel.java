/*
 * Label showing a stored base plus the offset passed to setValue; base 100 with setValue(25) shows
 * 125 and leaves the base unchanged.
 */
package com.sellario.effects;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public  final class CounterLabel extends Label implements ValueReceiver {

	private int value;

	public CounterLabel(Label.LabelStyle labelStyle) {
    		super("0", labelStyle);
    	}

    	// implements ValueReceiver
	@Override
	public final void setValue(int value) {
        setText("" + (this.value + value));
	}

    public final void setBaseValue(int value) {
        this.value = value;
        setText("" + this.value);
    }
}
