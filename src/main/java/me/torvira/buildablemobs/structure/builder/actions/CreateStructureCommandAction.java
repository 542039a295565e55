/*
 * Runs one server command when the structure's actions execute, either from the console or as the
 * player, after filling location placeholders. Its icon lore shows the executor and the command.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import java.util.LinkedHashMap;
import java.util.Map;

import me.torvira.buildablemobs.structure.builder.gui.BuildableMobsGUIUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CreateStructureCommandAction extends CreateStructureAction
{
	/**
	 * Only the exact string "console" selects the console sender; any other value dispatches the
	 * command as the player.
	 */
	public String executor = "console";
	public String command = "say test";
	
	public CreateStructureCommandAction()
	{
		super(CreateStructureActionType.COMMAND);
	}

	@Override
	public ItemStack getItemStack()
	{
		ItemStack itemStack = type.getItemStack();
		BuildableMobsGUIUtils.updateItem(itemStack,null,new String[] {"§7Execute by: §n"+executor, "§7Command: §n"+command},0);
		return itemStack;
	}
	
	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> result = new LinkedHashMap<>();
		// Stores the enum constant itself under "action", alongside the two strings.
		result.put("action", type);
		result.put("executor", executor);
		result.put("command", command);
		return result;
	}

	public static CreateStructureAction deserialize(Map<String, Object> map)
	{
		CreateStructureCommandAction res = new CreateStructureCommandAction();
		res.executor = (String)map.get("executor");
		res.command = (String)map.get("command");
		return res;
	}

	@Override
	public void execute(Player p, Location location)
	{
		// Placeholders take the world name and block coordinates; for example "summon zombie
		// %location_x% %location_y% %location_z%" at block 10, 64, -3 becomes "summon zombie 10 64
		// -3".
		Bukkit.dispatchCommand(executor.equals("console") ? Bukkit.getConsoleSender() : p, command.replace("%location_world%", location.getWorld().getName()).replace("%location_x%", location.getBlockX()+"").replace("%location_y%", location.getBlockY()+"").replace("%location_z%",location.getBlockZ()+""));
	}
}
