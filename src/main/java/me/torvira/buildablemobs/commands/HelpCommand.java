/*
 * Lists the registered subcommands five per page, taking the page number from the second argument.
 */
package me.torvira.buildablemobs.commands;

import java.util.ArrayList;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.BuildableMobsUtils;

import org.bukkit.command.CommandSender;

public class HelpCommand extends BuildableMobsCommand {
	private float commandsPerPage = 5;
	
	public HelpCommand(String command, String args, String[] aliases, String description, String permission) {
		super(command, args, aliases, description, permission);
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		String head = "\u00a77[\u00a7cBuildableMobs\u00a77] Commands list:";
		int page = 0;
		// "0" and non-integers give the first page; "2" gives page index 1.
		if(args.length > 1 && BuildableMobsUtils.isInt(args[1]) && !args[1].equals("0")) {
			page = Integer.parseInt(args[1]) - 1;
		}
		ArrayList<BuildableMobsCommand> commandList = BuildableMobs.getCommandManager().getCommands();
		// The upper bound reduces to min(size, 5*(page+1)). With 12 commands and page index 1,
		// this lists indexes 5 to 9; a page past the end lists nothing.
		for (int i = (int) Math.max(page * commandsPerPage, 0); i < Math.min((page * commandsPerPage)+(commandList.size() - (commandsPerPage * page)), commandsPerPage * (1 + page)); i++) {
			BuildableMobsCommand cmd = commandList.get(i);
			head += "\n/bm "+cmd.getCommand()+" "+cmd.getArgs()+" \u00a7c-\u00a77 "+cmd.getDescription();
		}
		// The footer shows when more commands follow or a later page was asked for. With 12
		// commands, page 1 shows "Page 1/3", because the float division gives ceil(2.4)=3.
		if(Math.min(commandList.size() - (commandsPerPage * (1 + page)), commandsPerPage * (2 + page)) > 0 || page != 0) {
			head += "\n\n**Page "+(page+1)+"/"+(int) Math.ceil(commandList.size() / commandsPerPage)+"**";
		}
		sender.sendMessage(head);
	}

}
