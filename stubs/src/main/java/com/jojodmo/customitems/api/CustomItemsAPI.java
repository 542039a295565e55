// Stand-in (stubs/) for the CustomItems API: a placed custom block is a mushroom stem that
// remembers its item id.
package com.jojodmo.customitems.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class CustomItemsAPI {
	private static final Map<Block, String> PLACED = new HashMap<>();

	/** The id of the custom block placed here, or null. */
	public static String getCustomItemIDAtBlock(Block block) {
		return block.getType() == Material.MUSHROOM_STEM ? PLACED.get(block) : null;
	}

	public static void placeCustomBlock(Block block, String id) {
		block.setType(Material.MUSHROOM_STEM);
		PLACED.put(block, id);
	}
}
