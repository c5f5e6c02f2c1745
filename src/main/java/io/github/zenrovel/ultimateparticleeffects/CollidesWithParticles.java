/*
 * Acts as a MythicMobs entity condition that passes when the target entity's bounding box collides
 * with particles of a currently active particle effect, optionally limited to effects that carry a
 * given id.
 */
package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.conditions.IEntityCondition;

public class CollidesWithParticles implements IEntityCondition {

    UltimateParticleEffects Main;
    public String id;

    public CollidesWithParticles(MythicLineConfig mlc, UltimateParticleEffects main) {
        this.Main = main;
        // The id may be set under any of three keys; when none is given it stays null and the
        // check considers every active effect.
        this.id = mlc.getString(new String[] {"id", "effectid", "particleeffectid" }, null);
    }

    @Override
    public boolean check(AbstractEntity target) {
        for(ParticleEffectCreator effect : UltimateParticleEffects.ActiveParticleEffects) {
            if(this.id == null) {
                if(effect.collideWithParticles(target.getBukkitEntity().getWorld(), target.getBukkitEntity().getBoundingBox())) {
                    return true;
                }
            } else {
                // With an id, every active effect whose id matches is tested, and the first hit
                // returns at once.
                if(effect.id != null && effect.id.equals(this.id) && effect.collideWithParticles(target.getBukkitEntity().getWorld(), target.getBukkitEntity().getBoundingBox())) {
                    return true;
                }
            }
        }
        // Also reached when no effects are active at all.
        return false;
    }
}
