/*
 * Removes every active particle effect, whatever entity the skill targets; the mechanic takes no
 * settings.
 */
package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;

import java.util.ArrayList;
import java.util.List;

public class RemoveAllParticleEffectsMechanic implements ITargetedEntitySkill {
    public RemoveAllParticleEffectsMechanic(MythicLineConfig mlc) { }

    @Override
    public SkillResult castAtEntity(SkillMetadata skillMetadata, AbstractEntity abstractEntity) {
        // Snapshotting the shared list first keeps the removal loop from iterating the list that
        // removeParticleEffect may change.
        List<ParticleEffectCreator> toRemove = new ArrayList<>();

        for(ParticleEffectCreator creator : UltimateParticleEffects.ActiveParticleEffects) {
            toRemove.add(creator);
        }

        for(ParticleEffectCreator creator : toRemove) {
            creator.removeParticleEffect();
        }
        return SkillResult.SUCCESS;
    }
}
