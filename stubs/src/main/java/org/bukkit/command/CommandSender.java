// Stand-in of Bukkit's CommandSender, not the real one.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

}
