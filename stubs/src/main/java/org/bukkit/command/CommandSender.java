// Stand-in (stubs/) for whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String permission);
}
