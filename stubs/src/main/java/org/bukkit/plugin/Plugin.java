// Stand-in of the Bukkit API (not the real one): a loaded plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();

	File getDataFolder();
}
