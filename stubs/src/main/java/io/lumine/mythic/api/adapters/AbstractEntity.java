// Stand-in of the MythicMobs API (not the real one): the target entity of a skill.
package io.lumine.mythic.api.adapters;

import org.bukkit.entity.Entity;

public class AbstractEntity {
	private final Entity entity;

	public AbstractEntity(Entity entity) {
		this.entity = entity;
	}

	public Entity getBukkitEntity() {
		return entity;
	}
}
