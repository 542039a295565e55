/*
 * Matches and serialises ItemsAdder custom blocks. The stored ID is resolved once to a
 * CustomBlock, and matching compares it with the block the API reports at the given position.
 */
package me.torvira.buildablemobs.structure.block;

import dev.lone.itemsadder.api.CustomBlock;

import java.util.Map;

import org.bukkit.block.Block;

public class ItemsAdderBlockData extends BuildableMobsBlockData {
	
	private CustomBlock block;
	
	public ItemsAdderBlockData(String string) {
		// Only the text after the first colon, up to any second colon, is used as the lookup ID.
		block = CustomBlock.getInstance(string.split(":")[1]);
	}

	@Override
	public boolean matches(Block block, boolean originalAxis) {
		CustomBlock placed = CustomBlock.byAlreadyPlaced(block);
		return placed != null && placed.equals(this.block);
	}
	
	public static boolean isThisType(Block block) {
		if(CustomBlock.byAlreadyPlaced(block) != null) {
			return true;
		}
		return false;
	}
	
	public static String toString(Block block, Map<String, Object> inventoryMap, boolean keepBlockData) {
		// Reached through the base toString only after isThisType succeeded, so byAlreadyPlaced is
		// non-null there.
		return "itemsadder:" + CustomBlock.byAlreadyPlaced(block).getId();
	}
}
