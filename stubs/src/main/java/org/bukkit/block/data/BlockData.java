// Stand-in of the Bukkit API (not the real one): the data of block particles.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {
	private final Material material;

	public BlockData(Material material) {
		this.material = material;
	}

	public String toString() {
		return "block " + material;
	}
}
