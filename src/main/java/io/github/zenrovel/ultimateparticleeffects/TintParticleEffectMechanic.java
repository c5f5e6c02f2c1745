/*
 * Applies a colour tint for a set duration to every active particle effect whose id matches the
 * configured one; the duration defaults to 10 and the colour to "#ff0000".
 */
package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;

public class TintParticleEffectMechanic implements ITargetedEntitySkill {
    String ID;
    int duration;
    String hex;

    public TintParticleEffectMechanic(MythicLineConfig mlc) {
        this.ID = mlc.getString(new String[] {"id"}, null);
        this.duration = mlc.getInteger(new String[] {"duration", "d"}, 10);
        this.hex = mlc.getString(new String[] {"color", "colour", "col", "c"}, "#ff0000");
    }

    @Override
    public SkillResult castAtEntity(SkillMetadata skillMetadata, AbstractEntity target) {
        // A missing id makes the cast a no-op that still returns SUCCESS.
        if(ID != null) {
            for (ParticleEffectCreator creator : UltimateParticleEffects.ActiveParticleEffects) {
                // Effects with no id are skipped, and each matching effect gets the same colour
                // and duration.
                if (creator.id != null) {
                    if (creator.id.equals(ID)) {
                        creator.tintParticleEffect(hex, duration);
                    }
                }
            }
        }
        return SkillResult.SUCCESS;
    }
}
