/*
 * Reloads the structure definitions by having the main plugin rebuild its manager. The sender gets
 * a success message, or an error message plus a console stack trace if anything is thrown.
 */
package me.torvira.buildablemobs.commands;

import me.torvira.buildablemobs.BuildableMobs;

import org.bukkit.command.CommandSender;

public class ReloadCommand extends BuildableMobsCommand {

	public ReloadCommand(String command, String args, String[] aliases, String description, String permission) {
		super(command, args, aliases, description, permission);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		try {
			// The manager catches each file's load error itself, so a broken file still ends in
			// the success message.
			BuildableMobs.getInstance().reload();
			sender.sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77]\u00a7a Reload complete");
		} catch (Exception e) {
			sender.sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77]\u00a7c There was a problem while trying to reload Dimensions. Please check console for more information");
			e.printStackTrace();
		}
	}

}
