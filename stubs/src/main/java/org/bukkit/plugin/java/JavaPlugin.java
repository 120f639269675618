// Stand-in of Bukkit's JavaPlugin, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	// Called by the stand-in Server before onEnable; a command is found by its name or an alias.
	@SuppressWarnings("unchecked")
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		description.getCommands().forEach((name, properties) -> {
			PluginCommand command = new PluginCommand((String) properties.getOrDefault("usage", "/" + name));
			commands.put(name.toLowerCase(), command);
			for (String alias : (List<String>) properties.get("aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, no config.yml inside the plug-in jar is added as defaults; only the
	 * data-folder file is read.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		config.load(configFile);
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

}
