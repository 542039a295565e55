/*
 * Turns placed blocks into strings and turns those strings back into block matchers. toString
 * picks the ItemsAdder, CustomItems or vanilla form of a block, fromString picks the subclass by
 * its prefix, and each subclass's matches tests a world block against the parsed entry. The static
 * flags are set by setupPlugins and gate the plugin checks in toString, so it must run first for
 * plugin blocks to be recognised.
 */
package me.torvira.buildablemobs.structure.block;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;

public abstract class BuildableMobsBlockData {
	
	public static boolean isItemsAdderEnabled = false;
	public static boolean isCustomItemsEnabled = false;
	public static boolean isOraxenEnabled = false;
	
	public static void setupPlugins() {
		if(Bukkit.getPluginManager().getPlugin("ItemsAdder") != null) {
			isItemsAdderEnabled = true;
		}
		
		if(Bukkit.getPluginManager().getPlugin("CustomItems") != null) {
			isCustomItemsEnabled = true;
		}
		
		if(Bukkit.getPluginManager().getPlugin("Oraxen") != null) {
			isOraxenEnabled = true;
		}
	}
	
	public abstract boolean matches(Block block, boolean originalAxis);
	
	/**
	 * ItemsAdder is checked before CustomItems, and every other block falls back to the vanilla
	 * form.
	 */
	public static String toString(Block block, Map<String, Object> inventoryMap, boolean keepBlockData) {
		if (isItemsAdderEnabled && ItemsAdderBlockData.isThisType(block)) {
			return ItemsAdderBlockData.toString(block, inventoryMap, keepBlockData);
		}
		if (isCustomItemsEnabled && CustomItemsBlockData.isThisType(block)) {
			return CustomItemsBlockData.toString(block, inventoryMap, keepBlockData);
		}
		return VanillaBlockData.toString(block, inventoryMap, keepBlockData);
	}
	
	/**
	 * The plugin flags are not consulted here, so the prefix alone decides the subclass.
	 */
	public static BuildableMobsBlockData fromString(String s) {
		if (s.startsWith("itemsadder:")) {
			return new ItemsAdderBlockData(s);
		}
		if (s.startsWith("customitems:")) {
			return new CustomItemsBlockData(s);
		}
		return new VanillaBlockData(s);
	}

}
