/*
 * Builds TextActor instances from a texture region, sized to the region unless a size is given,
 * with the origin at the centre so scaling and rotation pivot on the middle. When an action is
 * given, the actor also gets a touch listener that runs it.
 */
package com.sellario.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.core.framework.scene.actors.TextActor;

import java.util.Random;

public final class ActorFactory {

    public static TextActor create(TextureRegion texture) {
        return create(texture, texture.getRegionWidth(), texture.getRegionHeight());
    }

    public static TextActor create(TextureRegion texture, float width, float height) {
        return build(texture, width, height, 0, 0, null);
    }

    private static TextActor build(TextureRegion texture, float width, float height, float x, float y, Action action) {
        // Each actor gets its own new Random, handed to the TextActor constructor.
        Random random = new Random();
        TextActor actor = new TextActor(width, height, random);
        actor.setRegion(texture);
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        actor.setPosition(x, y);
        // Only createAt passes an action; both create overloads pass null, so their actors get no
        // touch listener.
        if (action != null) {
            actor.addListener(new ActionOnTouchListener(actor, action));
        }
        return actor;
    }

    public static TextActor createAt(TextureRegion texture, float x, float y, Action action) {
        return build(texture, texture.getRegionWidth(), texture.getRegionHeight(), x, y, action);
    }
}
