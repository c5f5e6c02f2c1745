/*
 * Reads a MythicMobs mechanic line into effect settings once, when the mechanic is built, then
 * starts a particle effect bound to the target entity each time it is cast. A cast first checks
 * the shared list of active effects against the non-premium limit. It then resolves the particle
 * name and builds a ParticleEffectCreator with the configured id and collision flag. That creator
 * is registered as a Bukkit listener and asked to play the named effect file. The settings stay
 * fixed for the instance, and only x, y and z are rewritten on each cast.
 */
package io.github.zenrovel.ultimateparticleeffects;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.config.MythicLineConfig;
import io.lumine.mythic.api.skills.ITargetedEntitySkill;
import io.lumine.mythic.api.skills.SkillMetadata;
import io.lumine.mythic.api.skills.SkillResult;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class ParticleEffectEntityMechanic implements ITargetedEntitySkill {
	UltimateParticleEffects Main;

	String fileName;
	String particleType;
	String ID;

	boolean loop;
	boolean follow;
	boolean rotate;

	float scale;
	double speed;
	boolean backwards;
	boolean collide;

	World world;

	String xs = null;
	String ys = null;
	String zs = null;

	double x;
	double y;
	double z;

	/**
	 * Looked up by name when the mechanic is created; each creator's listener is registered under
	 * this plugin.
	 */
	Plugin plugin = Bukkit.getPluginManager().getPlugin("UltimateParticleEffects");

	/**
	 * Creates a new ParticleEffectEntity Mechanic
	 * @param mlc Mythic Mobs File Configuration
	 * @param main Main plugin class, passed on to each created ParticleEffectCreator.
	 */
	public ParticleEffectEntityMechanic(MythicLineConfig mlc, UltimateParticleEffects main) {
		this.Main = main;
		// Each array lists alias keys the mechanic line may use for the same setting, followed by
		// the default when none is given.
		this.fileName = mlc.getString(new String[] {"file", "filename", "file_name", "f"}, null);
		// The particle name is not checked here, so a bad name only fails when the mechanic is
		// cast.
		this.particleType = mlc.getString(new String[] {"particle", "particletype", "particle_type", "pt", "p"}, "REDSTONE");
		this.ID = mlc.getString(new String[] {"id"}, null);
		this.loop = mlc.getBoolean(new String[] {"loop"}, false);
		this.follow = mlc.getBoolean(new String[] {"follow"}, true);
		this.rotate = mlc.getBoolean(new String[] {"rotate"}, true);
		this.scale = mlc.getFloat(new String[] {"scale", "size"}, 1);
		this.speed = mlc.getDouble(new String[] {"speed"}, 1);
		this.backwards = mlc.getBoolean(new String[] {"backwards", "backward"}, false);
		this.collide = mlc.getBoolean(new String[] {"collide", "collides", "collision", "collisions", "col"}, false);
		this.xs = mlc.getString(new String[] {"x"}, null);
		this.ys = mlc.getString(new String[] {"y"}, null);
		this.zs = mlc.getString(new String[] {"z"});
	}

	@Override
	public SkillResult castAtEntity(SkillMetadata skillMetadata, AbstractEntity abstractEntity) {
		// The free version allows only one active effect at a time
		if(!UltimateParticleEffects.isPremium) {
			// Any existing effect, whoever owns it, blocks a new one; the cast still returns
			// SUCCESS, just without starting anything.
			if (UltimateParticleEffects.ActiveParticleEffects.size() >= 1) {
				Bukkit.getLogger().info("[UltimateParticleEffects] You need the premium version of the plugin to create more than one effect at a time!");
				return SkillResult.SUCCESS;
			}
		}

		// Each coordinate falls back to the target's current position when its key is absent;
		// "2.5" parses to 2.5, and a non-numeric string throws NumberFormatException out of the
		// cast.
		if(xs == null) {
			this.x = abstractEntity.getBukkitEntity().getLocation().getX();
		} else {
			this.x = Double.parseDouble(xs);
		}
		if(ys == null) {
			this.y = abstractEntity.getBukkitEntity().getLocation().getY();
		} else {
			this.y = Double.parseDouble(ys);
		}
		if(zs == null) {
			this.z = abstractEntity.getBukkitEntity().getLocation().getZ();
		} else {
			this.z = Double.parseDouble(zs);
		}

		Particle p;
		try {
			// Upper-casing lets "flame" match FLAME; an unknown name logs and returns ERROR before
			// any creator exists.
			p = Particle.valueOf(this.particleType.toUpperCase());
		} catch(Exception e) {
			Bukkit.getLogger().info("Invalid particle type!");
			return SkillResult.ERROR;
		}

		// Create new ParticleEffectCreator to start the effect.
		ParticleEffectCreator pec = new ParticleEffectCreator(ID, Main, collide);

		// A new listener is registered on every successful cast, before the effect is started.
		Bukkit.getPluginManager().registerEvents(pec, plugin);

		// Creates new effect using the "CreateParticleEffect" method and the specified effect details
		pec.CreateParticleEffect(fileName, abstractEntity.getBukkitEntity(), follow, rotate, p, loop, backwards, scale, speed);
		return SkillResult.SUCCESS;
	}
}
