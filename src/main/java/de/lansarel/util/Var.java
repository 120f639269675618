/*
 * Reads values from the plugin config by key, turning '&' colour codes into chat colours, and
 * holds shared message prefixes plus a permission helper.
 */
package de.lansarel.util;

import de.lansarel.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Var {

	private String text;

	/**
	 * Built once when the class first loads, from the config as it is at that moment.
	 */
	public static final String pr = new Var("Prefix").translate() + " §r";
	public static final String noperm = pr + new Var("NoPermission").translate();
	public static final String usage = pr + new Var("Usage").translate() + " §c";

	public static boolean checkPermission(String perm, Player p) {
		// Either the specific node fj.<perm> or the wildcard fj.* grants access.
		if (p.hasPermission("fj." + perm) || p.hasPermission("fj.*")) {
			return true;
		} else {
			return false;
		}
	}

	public Var(String text) {
		this.text = text;
	}

	/**
	 * Looks up the key under "Language." while asString uses the key as a full path.
	 */
	public String translate() {
		return ChatColor.translateAlternateColorCodes('&',
				Main.getPlugin().getConfig().getString("Language." + this.text));
	}

	public String asString() {
		return ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString(this.text));
	}

	public int asNumber() {
		return Main.getPlugin().getConfig().getInt(this.text);
	}

	public boolean asBoolean() {
		return Main.getPlugin().getConfig().getBoolean(this.text);
	}

}
