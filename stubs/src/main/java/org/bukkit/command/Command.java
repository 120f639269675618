// Stand-in of Bukkit's Command, not the real one.
package org.bukkit.command;

public abstract class Command {
}
