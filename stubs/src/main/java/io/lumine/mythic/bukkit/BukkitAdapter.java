// Stand-in of the MythicMobs API (not the real one): turns a skill's target place into a Bukkit one.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.api.adapters.AbstractLocation;

import org.bukkit.Location;

public class BukkitAdapter {
	public static Location adapt(AbstractLocation location) {
		return location.toBukkit();
	}
}
