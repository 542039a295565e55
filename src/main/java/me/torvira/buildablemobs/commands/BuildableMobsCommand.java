package me.torvira.buildablemobs.commands;

import org.bukkit.command.CommandSender;

/**
 * A sub-command of /bm, found by its name or one of its aliases.
 */
public abstract class BuildableMobsCommand {
	private String command;
	private String args;
	/**
	 * Aliases are compared with the lowercased argument, so only lowercase aliases can ever match.
	 */
	private String[] aliases;
	private String description;
	/**
	 * Checked by the manager before execute runs; a sender without it gets a refusal message
	 * instead.
	 */
	private String permission;

	public BuildableMobsCommand(String command, String args, String[] aliases, String description, String permission) {
		this.command = command;
		this.args = args;
		this.aliases = aliases;
		this.description = description;
		this.permission = permission;
	}

	/**
	 * args holds every argument of /bm, so args[0] is the sub-command itself.
	 */
	public abstract void execute(CommandSender sender, String[] args);

	public String getCommand() {
		return command;
	}

	public String getArgs() {
		return args;
	}

	public String[] getAliases() {
		return aliases;
	}

	public String getDescription() {
		return description;
	}

	public String getPermission() {
		return permission;
	}
}
