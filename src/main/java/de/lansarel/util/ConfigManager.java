/*
 * Sets up the plugin's config: registers default message texts under Language and one walking
 * option, with a header, then saves so missing keys appear in the file. checkUpdate separately
 * asks the SpigotMC API for the resource's current version and prints to the console whether it
 * matches this plugin's version.
 */
package de.lansarel.util;

import de.lansarel.main.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

	/**
	 * Read at construction, so an instance can only be created after Main.onEnable has set the
	 * plugin.
	 */
	private FileConfiguration cfg = Main.getPlugin().getConfig();

	public void createDefaults() {
		cfg.options().header(
				"#I################################H################################I#" + System.lineSeparator()
						+ "#I                         *- Fancy Jesus -*                       I#"
						+ System.lineSeparator()
						+ "#I################################H################################I#"
						+ System.lineSeparator()
						+ "#  Thank you for choosing this Plugin! If you got any errors, need  #"
						+ System.lineSeparator()
						+ "#      help or found a bug, feel free to message me (Author) on     #"
						+ System.lineSeparator()
						+ "#                          SpigotMC.org!                            #"
						+ System.lineSeparator()
						+ "#I################################H################################I#"
						+ System.lineSeparator());

		// Language
		addLang("Prefix", "&7[&bFancyJesus&7]");
		addLang("MoreInformation", "&aFor all commands use /j help");
		addLang("NoPermission", "&cYou do not have permissions to do that!");
		addLang("Usage", "&cUsage:");
		addLang("UnknownCommand", "&cUnknown command! Use /j help!");
		addLang("Reloaded", "&aYou successfully reloaded the plugin!");
		addLang("HelpWater", "&6Toggle the legendary Jesus-waterwalk!");
		addLang("HelpReload", "&6Reload the plugin's data!");
		addLang("WaterWalkOn", "&aYou now can walk over water!");
		addLang("WaterWalkOff", "&aYou don't walk over water anymore!");
		// Same path as the earlier Reloaded default; the later addDefault replaces it, so this
		// text is the effective default.
		addLang("Reloaded", "&aYou successfully reloaded the plugin's data!");

		// Options
		add("Options.WaterWalkMaterial", "GLASS");

		// The header above is only written to the file when copyHeader is on.
		cfg.options().copyHeader(true);
		// Defaults are copied into the saved file only for keys missing there; values the user
		// already set are kept.
		cfg.options().copyDefaults(true);
		Main.getPlugin().saveConfig();
	}

	/**
	 * Any difference from the plugin.yml version, not only a newer one, is reported as an update.
	 */
	public void checkUpdate(String resourceId) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php")
					.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream().write(
					("key=YOUR_API_KEY&resource=" + resourceId)
							.getBytes("UTF-8"));
			// Only the first line of the response is read as the version.
			String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if (!version.equals(Main.getPlugin().getDescription().getVersion())) {
				Bukkit.getConsoleSender().sendMessage("[FancyJesus] §c§lUPDATE AVAILABLE!");
			} else {
				Bukkit.getConsoleSender().sendMessage("[FancyJesus] The Plugin is up to date!");
			}
		} catch (Exception ex) {
			Bukkit.getConsoleSender().sendMessage("[FancyJesus] Could not check for Updates!");
		}
	}

	/**
	 * Prefixing "Language." matches the path Var.translate reads from.
	 */
	private void addLang(String path, String value) {
		cfg.addDefault("Language." + path, value);
	}

	private void add(String path, Object value) {
		cfg.addDefault(path, value);
	}

}
