// Stand-in of the MythicMobs API (not the real one): fired for a condition line's name, so that a
// listener registers the condition that the line is checked with.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.config.MythicLineConfig;

import org.bukkit.event.Event;

public class MythicConditionLoadEvent extends Event {
	private final MythicLineConfig config;
	private Object condition;

	public MythicConditionLoadEvent(MythicLineConfig config) {
		this.config = config;
	}

	public String getConditionName() {
		return config.getKey();
	}

	public MythicLineConfig getConfig() {
		return config;
	}

	public void register(Object condition) {
		this.condition = condition;
	}

	public Object getRegistered() {
		return condition;
	}
}
