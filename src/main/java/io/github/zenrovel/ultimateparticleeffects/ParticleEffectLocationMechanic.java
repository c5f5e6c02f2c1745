package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedLocationSkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;
import io.lumine.mythic.bukkit.BukkitAdapter;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.plugin.Plugin;

/**
 * MythicMobs mechanic that plays a particle effect file at a fixed location, with no follow or
 * rotate options.
 */
public class ParticleEffectLocationMechanic implements ITargetedLocationSkill {
	UltimateParticleEffects Main;

	String fileName;
	String particleType;
	String ID;

	boolean loop;

	float scale;
	double speed;
	boolean backwards;
	boolean collide;

	/**
	 * Looked up by name when the mechanic is built; used as the owner for the listener
	 * registration below.
	 */
	Plugin plugin = Bukkit.getPluginManager().getPlugin("UltimateParticleEffects");

	/**
	 * Creates a new ParticleEffectLocation Mechanic
	 * @param mlc Mythic Mobs File Configuration
	 * @param main Main plugin class, passed on to each created ParticleEffectCreator.
	 */
	public ParticleEffectLocationMechanic(MythicLineConfig mlc, UltimateParticleEffects main) {
		this.Main = main;
		this.fileName = mlc.getString(new String[] {"file", "filename", "file_name", "f"}, null);
		this.particleType = mlc.getString(new String[] {"particle", "particletype", "particle_type", "pt", "p"}, "REDSTONE");
		this.ID = mlc.getString(new String[] {"id"}, null);
		this.loop = mlc.getBoolean(new String[] {"loop"}, false);
		this.scale = mlc.getFloat(new String[] {"scale", "size"}, 1);
		this.speed = mlc.getDouble(new String[] {"speed"}, 1);
		this.backwards = mlc.getBoolean(new String[] {"backwards", "backward"}, false);
		this.collide = mlc.getBoolean(new String[] {"collide", "collides", "collision", "collisions", "col"}, false);
	}

	@Override
	public SkillResult castAtLocation(SkillMetadata skillMetadata, AbstractLocation abstractLocation) {
		// The free version allows only one active effect at a time
		if(!UltimateParticleEffects.isPremium) {
			// Any active effect, from any mechanic, blocks a new one unless premium; SUCCESS is
			// returned so the skill still counts as run.
			if (UltimateParticleEffects.ActiveParticleEffects.size() >= 1) {
				Bukkit.getLogger().info("[UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!");
				return SkillResult.SUCCESS;
			}
		}

		Particle p;
		try {
			// Unknown or misspelled names throw, and the cast returns ERROR before anything is
			// registered.
			p = Particle.valueOf(this.particleType.toUpperCase());
		} catch(Exception e) {
			Bukkit.getLogger().info("Invalid particle type!");
			return SkillResult.ERROR;
		}

		// Create new ParticleEffectCreator to start the effect.
		ParticleEffectCreator pec = new ParticleEffectCreator(ID, Main, collide);

		// Each cast registers a new listener for its own creator.
		Bukkit.getPluginManager().registerEvents(pec, plugin);

		// Creates new effect using the "CreateParticleEffect" method and the specified effect details
		pec.CreateParticleEffect(fileName, BukkitAdapter.adapt(abstractLocation), p, loop, backwards, scale);
		return SkillResult.SUCCESS;
	}
}
