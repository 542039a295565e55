/*
 * Handles the structure-creation subcommand. A player is handed to the creation manager, with the
 * second argument forwarded when there is one; any other sender gets an error message.
 */
package me.torvira.buildablemobs.commands;

import me.torvira.buildablemobs.BuildableMobs;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateStructureCommand extends BuildableMobsCommand {

	public CreateStructureCommand(String command, String args, String[] aliases, String description, String permission) {
		super(command, args, aliases, description, permission);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		// The Player casts below depend on this check.
		if(sender instanceof Player) {
			if(args.length > 1) {
				BuildableMobs.getCreateStructureManager().handle((Player) sender, args[1]);
			} else {
				BuildableMobs.getCreateStructureManager().handle((Player) sender);
			}
		} else {
			sender.sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7cOnly players can execute this command.");
		}
	}
}
