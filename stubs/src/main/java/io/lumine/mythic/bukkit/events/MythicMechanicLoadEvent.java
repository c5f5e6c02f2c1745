// Stand-in of the MythicMobs API (not the real one): fired for a skill line's mechanic name, so that
// a listener registers the mechanic that the line is cast with.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.config.MythicLineConfig;

import org.bukkit.event.Event;

public class MythicMechanicLoadEvent extends Event {
	private final MythicLineConfig config;
	private Object mechanic;

	public MythicMechanicLoadEvent(MythicLineConfig config) {
		this.config = config;
	}

	public String getMechanicName() {
		return config.getKey();
	}

	public MythicLineConfig getConfig() {
		return config;
	}

	public void register(Object mechanic) {
		this.mechanic = mechanic;
	}

	public Object getRegistered() {
		return mechanic;
	}
}
