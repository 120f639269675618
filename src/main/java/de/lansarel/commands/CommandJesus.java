/*
 * Handles the plugin's command for players. With no argument it points to help; otherwise it
 * dispatches on the first argument to help, water or reload, and each branch is gated by a
 * permission check in Var. The water branch reports the state held in ListenerJesus before
 * toggling it, and reload re-reads the plugin config. Message texts come from the config's
 * Language section.
 */
package de.lansarel.commands;

import de.lansarel.listeners.ListenerJesus;
import de.lansarel.main.Main;
import de.lansarel.util.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandJesus implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders get no reply, and returning true below still keeps
		// Bukkit from printing the command's usage text.
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				p.sendMessage(new Var("MoreInformation").translate());
			} else {
				if (args[0].equalsIgnoreCase("help")) {
					// HELP-COMMAND
					if (Var.checkPermission("help", p)) {
						p.sendMessage("§6Fancy Jesus - Help");
						p.sendMessage("§7/j water - " + new Var("HelpWater").translate());
						p.sendMessage("§7/j reload - " + new Var("HelpReload").translate());
					} else {
						p.sendMessage(Var.noperm);
					}
				} else if (args[0].equalsIgnoreCase("water")) {
					// WATER-COMMAND
					if (Var.checkPermission("water", p)) {
						// Extra arguments, such as "/j water x", get the usage hint instead of a
						// toggle.
						if (args.length == 1) {
							// The message is picked before the toggle, so a name already in the
							// list means walking is about to be turned off.
							if (ListenerJesus.getJesusMode().contains(p.getName())) {
								p.sendMessage(new Var("WaterWalkOff").translate());
							} else {
								p.sendMessage(new Var("WaterWalkOn").translate());
							}
							ListenerJesus.toggleJesusMode(p);
						} else {
							p.sendMessage(Var.usage + "§cPlease use /j water");
						}
					} else {
						p.sendMessage(Var.noperm);
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					// RELOAD-COMMAND
					if (Var.checkPermission("reload", p)) {
						// Reloading replaces the in-memory config, so later Var lookups read the
						// file's current values.
						if (args.length == 1) {
							Main.getPlugin().reloadConfig();
							p.sendMessage(Var.pr + new Var("Reloaded").translate());
						} else {
							p.sendMessage(Var.usage + "§cPlease use /j reload");
						}
					} else {
						p.sendMessage(Var.noperm);
					}
				} else {
					p.sendMessage(new Var("UnknownCommand").translate());
				}
			}
		}
		return true;
	}

}
