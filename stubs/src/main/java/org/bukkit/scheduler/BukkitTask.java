// Stand-in of the Bukkit API (not the real one): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
}
