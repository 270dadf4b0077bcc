/*
 * Builds sparkle particle actors.
 */
package com.sellario.effects2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.core.framework.display.ScreenMetrics;
import com.gamekit.scene.particles.ParticleEffectActor;

public final class ParticleFactory {
    /**
     * Each call loads the effect file "extra/sparkle" again, with its images from the "extra"
     * folder, and wraps it in a new actor using ScreenMetrics.scale.
     */
    public static ParticleEffectActor createSparkle() {
        ParticleEffect p = new ParticleEffect();

        p.load(Gdx.files.internal("extra/sparkle"),
                Gdx.files.internal("extra"));

        return new ParticleEffectActor(p, ScreenMetrics.scale);
    }
}
