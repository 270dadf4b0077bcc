/*
 * Wraps a ParticleEffect as an actor so the stage updates and draws it, moving the effect with the
 * actor and taking the actor off its parent when the effect ends.
 */
package com.gamekit.scene.particles;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.core.framework.display.ScreenMetrics;

/**
 * Plays a particle effect at the actor's position, centred on the screen at first, and removes
 * the actor once the effect is complete.
 */
public class ParticleEffectActor extends Actor {
    private final ParticleEffect effect;

    public ParticleEffectActor(ParticleEffect effect, float scale) {
        this.effect = effect;
        // Scaled once here, on the effect object that was passed in.
        effect.scaleEffect(scale);
        setPosition(ScreenMetrics.width / 2, ScreenMetrics.height / 2);
    }

    public void start() {
        effect.start();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Synced after super.act so any move action applied this frame already counts.
        effect.setPosition(getX(), getY());
        effect.update(delta);
        if (effect.isComplete()) {
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
