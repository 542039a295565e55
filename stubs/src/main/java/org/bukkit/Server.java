// Stand-in (stubs/) for the server: its worlds, players, plug-ins, commands and ticks, and what the
// host (the launcher or a test) does to it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.TickScheduler;

public class Server {
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final TickScheduler scheduler = new TickScheduler();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Starts a new, empty server and makes it the one that Bukkit's static calls reach. */
	public static Server start() {
		Server server = new Server();
		Bukkit.setServer(server);
		return server;
	}

	public String getName() {
		return "StandIn";
	}

	public String getVersion() {
		return "stand-in";
	}

	public boolean getOnlineMode() {
		return false;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public TickScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public World getWorld(String name) {
		// Any name makes a new world here, where Bukkit returns null for a world it does not have.
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.add(player);
		return player;
	}

	/** Loads the plug-in whose plugin.yml the loader holds, registers its commands and enables it. */
	public JavaPlugin enable(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description);
		description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand(name)));
		pluginManager.addPlugin(plugin);
		console.sendMessage("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + description.getVersion());
		plugin.setEnabled(true);
		return plugin;
	}

	/** Makes a plug-in of this name present, as the ItemsAdder or CustomItems plug-in would be. */
	public void addPlugin(String name) {
		JavaPlugin plugin = new JavaPlugin() {
		};
		plugin.init(new PluginDescriptionFile(name, "1.0", ""));
		pluginManager.addPlugin(plugin);
	}

	/** Runs a command line (without '/'): a plug-in's command, or "say". */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) {
			return command.execute(sender, words[0], args);
		}
		if (words[0].equals("say")) {
			broadcast("[" + sender.getName() + "] " + String.join(" ", args));
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public void broadcast(String message) {
		console.sendMessage(message);
		players.forEach(player -> player.sendMessage(message));
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}
