/*
 * Runs each stored command as the console after putting the spawn location's world name and x, y,
 * z in place of the %location_…% placeholders.
 */
package me.torvira.buildablemobs.summonedentity;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class CommandSummonedEntity extends SummonedEntity {
	
	ArrayList<String> commands = new ArrayList<>();
	
	public CommandSummonedEntity(ArrayList<String> commands) {
		this.commands = commands;
	}
	
	@Override
	public void summon(Location at) {
		// Coordinates are doubles, so an x of 10 is written as "10.0".
		commands.forEach(
				cmd -> Bukkit.dispatchCommand(
						Bukkit.getConsoleSender(), 
						cmd
						.replace("%location_world%", at.getWorld().getName())
						.replace("%location_x%", at.getX()+"")
						.replace("%location_y%", at.getY()+"")
						.replace("%location_z%", at.getZ()+"")));
	}
	
}
