/*
 * An ImageActor built with the scaled flag 0, holding the Random it is given in a protected field.
 */
package com.core.framework.scene.actors;

import java.util.Random;

/**
 * The region actor that ActorFactory builds for buttons and decorations. Its size is kept as
 * given; the Random is the actor's own source for effects.
 */
public class TextActor extends ImageActor {
    protected final Random random;

    public TextActor(float width, float height, Random random) {
        super(width, height, (byte) 0);
        this.random = random;
    }
}
