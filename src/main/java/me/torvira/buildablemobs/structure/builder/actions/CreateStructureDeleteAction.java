/*
 * Action of type DELETE with no icon, no saved form and no effect: every override returns null or
 * does nothing, and the base deserialize has no DELETE case.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CreateStructureDeleteAction extends CreateStructureAction
{
	public CreateStructureDeleteAction()
	{
		super(CreateStructureActionType.DELETE);
	}

	@Override
	public ItemStack getItemStack()
	{
		return null;
	}
	
	@Override
	public Map<String, Object> serialize()
	{
		return null;
	}

	@Override
	public void execute(Player p, Location location)
	{
	}
}
