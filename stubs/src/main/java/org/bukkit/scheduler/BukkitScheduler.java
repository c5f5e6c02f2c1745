// Stand-in of the Bukkit API (not the real one): the tick scheduler. A task asked for n ticks later
// (at least one) runs on that tick, tasks of one tick in the order they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> pending = new ArrayList<>();
	private int currentTick;
	private int nextId = 1;

	private record Task(int id, long due, Runnable runnable) implements BukkitTask {
		public int getTaskId() {
			return id;
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		Task task = new Task(nextId++, currentTick + Math.max(1, delay), runnable);
		pending.add(task);
		return task;
	}

	public void cancelTask(int taskId) {
		pending.removeIf(task -> task.id() == taskId);
	}

	public int getCurrentTick() {
		return currentTick;
	}

	/** Runs one tick: every task due by now, including those that tasks of this tick cancel or add. */
	public void tick() {
		currentTick++;
		for (Task task; (task = pending.stream().filter(t -> t.due() <= currentTick).findFirst().orElse(null)) != null;) {
			pending.remove(task);
			task.runnable().run();
		}
	}
}
