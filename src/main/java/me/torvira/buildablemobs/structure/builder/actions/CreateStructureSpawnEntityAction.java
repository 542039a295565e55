/*
 * Spawns one entity of a chosen type at an offset from the structure location, nudged by half a
 * block on each axis. The type and offset are shown in the icon lore and saved as a type name plus
 * a serialized vector.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import java.util.LinkedHashMap;
import java.util.Map;

import me.torvira.buildablemobs.structure.builder.gui.BuildableMobsGUIUtils;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class CreateStructureSpawnEntityAction extends CreateStructureAction
{
	/**
	 * A new action spawns a zombie exactly at the location until edited.
	 */
	public EntityType entity = EntityType.ZOMBIE;
	public Vector offset = new Vector(0, 0, 0);
	
	public CreateStructureSpawnEntityAction()
	{
		super(CreateStructureActionType.SPAWN_ENTITY);
	}

	@Override
	public ItemStack getItemStack()
	{
		ItemStack itemStack = type.getItemStack();
		// Offset parts print as doubles, for example "0.0,1.0,0.0".
		BuildableMobsGUIUtils.updateItem(itemStack,null,new String[] {"§7Entity type: §n"+entity.name(), "§7Offset: §n"+offset.getX()+","+offset.getY()+","+offset.getZ()},0);
		return itemStack;
	}
	
	@Override
	public Map<String, Object> serialize()
	{
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("action", type);
		result.put("entity", entity);
		result.put("offset", offset.serialize());
		return result;
	}

	public static CreateStructureAction deserialize(Map<String, Object> map)
	{
		CreateStructureSpawnEntityAction res = new CreateStructureSpawnEntityAction();
		res.entity = EntityType.valueOf((String)map.get("entity"));
		// Both "entity" and "offset" must be present; valueOf throws on a missing or unknown
		// entity name.
		res.offset = Vector.deserialize((Map<String,Object>)map.get("offset"));
		return res;
	}

	@Override
	public void execute(Player p, Location location)
	{
		// The half-block shift centres the spawn when the location sits on a block corner:
		// location 10, 64, 5 with offset 0, 1, 0 gives 10.5, 65.5, 5.5; cloning keeps the caller's
		// location unchanged.
		location.getWorld().spawnEntity(location.clone().add(offset.getX()+0.5, offset.getY()+0.5, offset.getZ()+0.5), entity);
	}
}
