// Stand-in of Bukkit's Block, not the real one.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Material;

/**
 * Has no world, unlike Bukkit's Block.
 */
public class Block {

	private final int x, y, z;

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return Bukkit.getServer().getType(x, y, z);
	}

	public void setType(Material type) {
		Bukkit.getServer().setType(x, y, z, type);
	}

	public Block getRelative(BlockFace face) {
		return new Block(x + face.modX, y, z + face.modZ);
	}

}
