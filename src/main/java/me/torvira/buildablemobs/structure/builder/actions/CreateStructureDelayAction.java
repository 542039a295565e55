/*
 * Holds a pause length in milliseconds between actions. It saves and restores that number and
 * shows it in its icon lore, but its own execute does nothing.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import java.util.LinkedHashMap;
import java.util.Map;

import me.torvira.buildablemobs.structure.builder.gui.BuildableMobsGUIUtils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CreateStructureDelayAction extends CreateStructureAction
{
	/**
	 * Defaults to no delay.
	 */
	public long milliseconds = 0;
	
	public CreateStructureDelayAction()
	{
		super(CreateStructureActionType.DELAY);
	}

	@Override
	public ItemStack getItemStack()
	{
		ItemStack itemStack = type.getItemStack();
		BuildableMobsGUIUtils.updateItem(itemStack,null,new String[] {"§7Delay: §n"+milliseconds},0);
		return itemStack;
	}
	
	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("action", type);
		result.put("milliseconds", milliseconds);
		return result;
	}

	public static CreateStructureAction deserialize(Map<String, Object> map)
	{
		CreateStructureDelayAction res = new CreateStructureDelayAction();
		// For example "1500.0" is cut at the dot to "1500" and parsed to 1500; a missing key makes
		// toString throw.
		String str = map.get("milliseconds").toString();
		// the stored value may come back as a decimal, keep only the integer part
		res.milliseconds = Long.parseLong(str.substring(0, !str.contains(".") ? str.length() : str.indexOf('.')));
		return res;
	}

	/**
	 * No wait happens in this method.
	 */
	@Override
	public void execute(Player p, Location location)
	{
	}
}
