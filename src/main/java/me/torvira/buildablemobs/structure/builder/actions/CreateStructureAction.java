/*
 * Base type for the steps a built structure runs, each carrying its CreateStructureActionType and
 * supplying a GUI icon, a map form for saving, and an execute step at a player and location. Saved
 * maps come back through deserialize, which reads the "action" key and hands the whole map to the
 * matching subclass's own static deserialize.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class CreateStructureAction
{
	CreateStructureActionType type;
	
	public CreateStructureAction(CreateStructureActionType type)
	{
		this.type = type;
	}
	
	public CreateStructureActionType getType()
	{
		return type;
	}
	
	public abstract ItemStack getItemStack();
	
	public abstract Map<String, Object> serialize();
	
	public static CreateStructureAction deserialize(Map<String, Object> map)
	{
		// The "action" value must be a String naming a constant; valueOf throws on an unknown
		// name, and DELETE has no case, so it falls through to the null return.
		switch (CreateStructureActionType.valueOf((String)map.get("action")))
		{
		case SPAWN_ENTITY:
			return CreateStructureSpawnEntityAction.deserialize(map);
		case COMMAND:
			return CreateStructureCommandAction.deserialize(map);
		case EFFECT:
			return CreateStructureEffectAction.deserialize(map);
		case DELAY:
			return CreateStructureDelayAction.deserialize(map);
		}
		return null;
	}
	
	public static HashMap<Integer, CreateStructureAction> deserializeAll(Map<String, Map<String, Object>> map)
	{
		// Keys must parse as integers or parseInt throws; the LinkedHashMap keeps the order in
		// which the input map yields its keys.
		HashMap<Integer, CreateStructureAction> res = new LinkedHashMap<>();
		for (String actionIndexSTR: map.keySet())
		{
			res.put(Integer.parseInt(actionIndexSTR), CreateStructureAction.deserialize(map.get(actionIndexSTR)));
		}
		return res;
	}
	
	public abstract void execute(Player p, Location location);
}
