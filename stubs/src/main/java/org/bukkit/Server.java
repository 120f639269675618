// Stand-in of the Bukkit server, not the real one: one world, the console, and loading, commanding and disabling a
// plug-in. Its main runs the plug-in jar of args[0] for player Steve, with the permissions of the other args.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = System.out::println;
	private final Map<String, Material> blocks = new HashMap<>();
	private JavaPlugin plugin;

	public Server() {
		Bukkit.server = this;
	}

	// A block below y 64 is water until something sets it, a block above is air.
	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(x + " " + y + " " + z, y < 64 ? Material.STATIONARY_WATER : Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
		System.out.println("[Server] Block " + x + " " + y + " " + z + " is now " + type);
	}

	public void load(ClassLoader loader, File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Unlike Bukkit, permissions declared for the command in plugin.yml are not checked before
		// the executor runs.
		plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void move(Player player, Location to) {
		player.teleport(to);
		// Unlike Bukkit's PlayerMoveEvent, this one has no from or to location, so a handler can
		// only read where the player now is.
		pluginManager.callEvent(new PlayerMoveEvent(player));
	}

	public void disable() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		URL[] jar = { new File(args[0]).toURI().toURL() };
		server.load(new URLClassLoader(jar, Server.class.getClassLoader()), new File("plugins"));
		Player player = new Player("Steve", Arrays.copyOfRange(args, 1, args.length));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			String[] w = line.split(" ");
			if (line.startsWith("/")) {
				server.dispatch(player, line.substring(1));
			} else if (w[0].equals("move")) {
				server.move(player, new Location(Double.valueOf(w[1]), Double.valueOf(w[2]), Double.valueOf(w[3])));
			} else if (w[0].equals("set")) {
				server.setType(Integer.valueOf(w[1]), Integer.valueOf(w[2]), Integer.valueOf(w[3]), Material.valueOf(w[4]));
			}
		}
		server.disable();
	}

}
