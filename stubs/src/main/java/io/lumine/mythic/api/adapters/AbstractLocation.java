// Stand-in of the MythicMobs API (not the real one): the target place of a skill.
package io.lumine.mythic.api.adapters;

import org.bukkit.Location;

public class AbstractLocation {
	private final Location location;

	public AbstractLocation(Location location) {
		this.location = location;
	}

	public Location toBukkit() {
		return location;
	}
}
