/*
 * Removes every active particle effect whose id equals the configured id, ignoring the target
 * entity.
 */
package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;

import java.util.ArrayList;
import java.util.List;

public class RemoveParticleEffectMechanic implements ITargetedEntitySkill {

    String ID;

    public RemoveParticleEffectMechanic(MythicLineConfig mlc) {
        this.ID = mlc.getString(new String[] {"id"}, null);

    }

    @Override
    public SkillResult castAtEntity(SkillMetadata skillMetadata, AbstractEntity abstractEntity) {
        // Without an id key the cast does nothing but still reports SUCCESS.
        if(ID != null) {
            List<ParticleEffectCreator> toRemove = new ArrayList<>();

            for (ParticleEffectCreator creator : UltimateParticleEffects.ActiveParticleEffects) {
                // Effects started without an id are skipped rather than compared, and several
                // effects sharing one id are all collected.
                if (creator.id != null) {
                    if (creator.id.equals(ID)) {
                        toRemove.add(creator);
                    }
                }
            }

            // Removal runs over the collected copy, so the shared list is not walked while it may
            // be changing.
            for (ParticleEffectCreator creator : toRemove) {
                creator.removeParticleEffect();
            }
        }
        return SkillResult.SUCCESS;
    }
}
