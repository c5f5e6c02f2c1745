// Stand-in of the Bukkit API (not the real one): a plugin command from plugin.yml.
package org.bukkit.command;

import java.util.List;

public class Command {
	private final String name;
	private final List<String> aliases;
	private TabExecutor executor;

	public Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public TabExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(TabExecutor executor) {
		this.executor = executor;
	}
}
