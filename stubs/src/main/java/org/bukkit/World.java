// Stand-in of the Bukkit API (not the real one): a world that prints each particle spawned in it.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force) {
		Bukkit.getServer().out.println("tick " + Bukkit.getScheduler().getCurrentTick() + " " + particle + " " + new Location(this, x, y, z) + (data == null ? "" : " " + data));
	}
}
