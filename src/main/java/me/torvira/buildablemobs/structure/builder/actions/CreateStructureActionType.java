/*
 * Lists the kinds of structure action, each pairing a ready-made GUI item with the GUI type that
 * edits it. Action subclasses pass a constant to their base constructor and build their icon from
 * its item.
 */
package me.torvira.buildablemobs.structure.builder.actions;

import me.torvira.buildablemobs.structure.builder.gui.BuildableMobsGUIUtils;
import me.torvira.buildablemobs.structure.builder.gui.CreateStuctureGUIType;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum CreateStructureActionType {

	/**
	 * Each item carries a colour-coded name and a one-line lore hint shown in the action picker.
	 */
	SPAWN_ENTITY(BuildableMobsGUIUtils.createItem(Material.TURTLE_EGG, "§6Spawn entity action", new String[] {"§7Add this action to spawn an entity"}), CreateStuctureGUIType.ACTIONS_ENTITY),
	COMMAND(BuildableMobsGUIUtils.createItem(Material.COMMAND_BLOCK, "§6Command action", new String[] {"§7Add this action to execute a command"}), CreateStuctureGUIType.ACTIONS_COMMAND),
	EFFECT(BuildableMobsGUIUtils.createItem(Material.FIREWORK_ROCKET, "§6Effect action", new String[] {"§7Add this action to create an effect"}), CreateStuctureGUIType.ACTIONS_EFFECT),
	DELAY(BuildableMobsGUIUtils.createItem(Material.CLOCK, "§6Delay", new String[] {"§7Add this action to create a delay between actions"}), CreateStuctureGUIType.ACTIONS_DELAY),
	/**
	 * DELETE has no icon, so getItemStack returns null for it.
	 */
	DELETE(null, CreateStuctureGUIType.ACTIONS_DELETE);
	
	private ItemStack itemStack;
	private CreateStuctureGUIType guiType;
	
	CreateStructureActionType(ItemStack itemStack, CreateStuctureGUIType guiType)
	{
		this.itemStack = itemStack;
		this.guiType = guiType;
	}
	
	/**
	 * Returns the one instance stored in the constant, not a copy, so each action of that type is
	 * handed the same object.
	 */
	public ItemStack getItemStack()
	{
		return itemStack;
	}
	
	public CreateStuctureGUIType getGUI()
	{
		return guiType;
	}
}
