// Stand-in (stubs/) for the server console: messages print to standard output, colour codes left out.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
	private final List<String> messages = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message.replaceAll("\u00a7.", ""));
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
