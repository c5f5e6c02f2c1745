// Stand-in of the Bukkit API (not the real one): the one material the plugin names.
package org.bukkit;

public enum Material {
	DIRT
}
