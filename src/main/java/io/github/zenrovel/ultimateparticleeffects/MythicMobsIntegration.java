/*
 * Registers this plugin's custom skill mechanics and conditions with MythicMobs as it loads skill
 * lines. Each load event carries a name, which is matched case-insensitively against a full name
 * and, for most entries, a short alias that builds the same class. Every mechanic and condition is
 * handed the line's config, and the effect-creating mechanics and the collision condition also
 * receive the plugin instance. Bukkit calls the two handlers only after this listener has been
 * registered.
 */
package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.bukkit.events.MythicConditionLoadEvent;
import io.lumine.mythic.bukkit.events.MythicMechanicLoadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MythicMobsIntegration implements Listener {

    public MythicMobsIntegration(UltimateParticleEffects main) {
        this.plugin = main;
    }

    /**
     * Passed only to the entity and location mechanics and to the condition; the remove and tint
     * mechanics are built without it.
     */
    UltimateParticleEffects plugin;

    @EventHandler
    public void onMythicMechanicLoad(MythicMechanicLoadEvent event) {
        // The checks are independent ifs, so a name matching none of them registers nothing here.
        if (event.getMechanicName().equalsIgnoreCase("EntityParticleEffect")) {
            event.register(new ParticleEffectEntityMechanic(event.getConfig(), this.plugin));
        }
        if (event.getMechanicName().equalsIgnoreCase("epe")) {
            event.register(new ParticleEffectEntityMechanic(event.getConfig(), this.plugin));
        }
        if (event.getMechanicName().equalsIgnoreCase("LocationParticleEffect")) {
            event.register(new ParticleEffectLocationMechanic(event.getConfig(), this.plugin));
        }
        if (event.getMechanicName().equalsIgnoreCase("lpe")) {
            event.register(new ParticleEffectLocationMechanic(event.getConfig(), this.plugin));
        }
        if (event.getMechanicName().equalsIgnoreCase("removeparticleeffect")) {
            event.register(new RemoveParticleEffectMechanic(event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("rpe")) {
            event.register(new RemoveParticleEffectMechanic(event.getConfig()));
        }
        // The only mechanic without a short alias.
        if (event.getMechanicName().equalsIgnoreCase("removeallparticleeffects")) {
            event.register(new RemoveAllParticleEffectsMechanic(event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("tintparticleeffect")) {
            event.register(new TintParticleEffectMechanic(event.getConfig()));
        }
        if (event.getMechanicName().equalsIgnoreCase("tpe")) {
            event.register(new TintParticleEffectMechanic(event.getConfig()));
        }
    }

    @EventHandler
    public void onMythicConditionLoad(MythicConditionLoadEvent event) {
        // Both spellings build the same condition, and each instance reads its own optional id
        // from its line config.
        if (event.getConditionName().equalsIgnoreCase("CollidesWithParticles")) {
            event.register(new CollidesWithParticles(event.getConfig(), this.plugin));
        }
        if (event.getConditionName().equalsIgnoreCase("CollideWithParticles")) {
            event.register(new CollidesWithParticles(event.getConfig(), this.plugin));
        }
    }
}
