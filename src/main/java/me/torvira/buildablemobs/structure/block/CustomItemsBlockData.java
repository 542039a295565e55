/*
 * Matches and serialises blocks placed through the CustomItems API by their item ID, stored as the
 * text after the "customitems:" prefix.
 */
package me.torvira.buildablemobs.structure.block;

import com.jojodmo.customitems.api.CustomItemsAPI;

import java.util.Map;

import org.bukkit.block.Block;

public class CustomItemsBlockData extends BuildableMobsBlockData{
	
	private String id;
	
	public CustomItemsBlockData(String id) {
		// Keeps only the second colon-separated part, so "customitems:ruby" stores "ruby".
		this.id = id.split(":")[1];
	}

	@Override
	public boolean matches(Block block, boolean originalAxis) {
		String placedId = CustomItemsAPI.getCustomItemIDAtBlock(block);
		// A block with no CustomItems ID yields null and so never matches.
		return placedId != null && placedId.equals(id);
	}
	
	public static boolean isThisType(Block block) {
		if(CustomItemsAPI.getCustomItemIDAtBlock(block) != null) {
			return true;
		}
		return false;
	}
	
	public static String toString(Block block, Map<String, Object> inventoryMap, boolean keepBlockData) {
		return "customitems:" + CustomItemsAPI.getCustomItemIDAtBlock(block);
	}
}
