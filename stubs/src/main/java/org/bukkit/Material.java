// Stand-in of Bukkit's Material, not the real one.
package org.bukkit;

public enum Material {
	AIR, STONE, GLASS, ICE, WATER, STATIONARY_WATER
}
