/*
 * Routes /bm to its sub-commands. The constructor fills the command list and binds this object as
 * the executor of "bm". onCommand then matches the first argument against each command's name or
 * aliases, checks the sender's permission and passes the whole argument array on.
 */
package me.torvira.buildablemobs.commands;

import java.util.ArrayList;
import java.util.Arrays;

import me.torvira.buildablemobs.BuildableMobs;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /bm: runs the sub-command named by the first argument, or the help when there is
 * none.
 */
public class BuildableMobsCommandManager implements CommandExecutor {
	/**
	 * Searched in insertion order, and the first command whose name or alias matches wins.
	 */
	private ArrayList<BuildableMobsCommand> commands = new ArrayList<>();

	public BuildableMobsCommandManager(BuildableMobs plugin) {
		commands.add(new HelpCommand("help", "[page]", new String[] {"?"}, "Shows the list of commands", "buildablemobs.help"));
		commands.add(new ReloadCommand("reload", "", new String[] {}, "Reloads the structure files", "buildablemobs.reload"));
		commands.add(new CreateStructureCommand("create", "[structure]", new String[] {}, "Creates a structure, or edits the actions of an existing one", "buildablemobs.create"));
		// "bm" must be declared in the plugin description, because getCommand returns null for an
		// undeclared command.
		plugin.getCommand("bm").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// With no arguments, /bm behaves exactly like "/bm help", so args[0] is only read when it
		// exists.
		String name = args.length == 0 ? "help" : args[0];
		for (BuildableMobsCommand cmd : commands) {
			// Names match case-insensitively, but aliases match only after the name is lowercased,
			// so aliases must be stored in lowercase. For example, "?" reaches help.
			if (cmd.getCommand().equalsIgnoreCase(name) || Arrays.asList(cmd.getAliases()).contains(name.toLowerCase())) {
				if (sender.hasPermission(cmd.getPermission())) {
					cmd.execute(sender, args);
				} else {
					sender.sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7cYou don't have permission to use this command.");
				}
				// Returning true, even after a denial, keeps Bukkit from printing the command's
				// usage text.
				return true;
			}
		}
		// Any name that no command or alias matches ends here, with exactly one message.
		sender.sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7cUnknown command. Type \u00a7n/bm help\u00a7c for the list of commands.");
		return true;
	}

	public ArrayList<BuildableMobsCommand> getCommands() {
		return commands;
	}
}
