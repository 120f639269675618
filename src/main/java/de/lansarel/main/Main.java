/*
 * Plugin entry point: on enable it stores itself for static access, writes config defaults, then
 * registers the command executor and the move listener.
 */
package de.lansarel.main;

import de.lansarel.commands.CommandJesus;
import de.lansarel.listeners.ListenerJesus;
import de.lansarel.util.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;

	@Override
	public void onEnable() {
		// Must run before ConfigManager is built, because its field initializer calls getPlugin().
		plugin = this;
		ConfigManager cm = new ConfigManager();
		cm.createDefaults();
		if (init())
			System.out.println("[FancyJesus] The Plugin has been activated!");
	}

	@Override
	public void onDisable() {
		System.out.println("[FancyJesus] The Plugin has been deactivated!");
	}

	private boolean init() {
		// Commands
		this.getCommand("jesus").setExecutor(new CommandJesus());

		// Events
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ListenerJesus(), this);
		// Always true, so the activation message is always printed.
		return true;
	}

	public static Main getPlugin() {
		return plugin;
	}
}
