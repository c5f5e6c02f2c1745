// Stand-in of the Bukkit API (not the real one): the data of item particles.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	public String toString() {
		return "item " + type;
	}
}
