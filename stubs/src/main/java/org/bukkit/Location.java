// Stand-in of Bukkit's Location, not the real one.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Holds no world, yaw or pitch, unlike Bukkit's Location.
 */
public class Location {

	private double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public Block getBlock() {
		return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	@Override
	public Location clone() {
		return new Location(x, y, z);
	}

}
