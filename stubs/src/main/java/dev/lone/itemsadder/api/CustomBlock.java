// Stand-in (stubs/) for the ItemsAdder API's custom blocks: one instance per id; a placed custom
// block is a note block that remembers which one it is.
package dev.lone.itemsadder.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class CustomBlock {
	private static final Map<String, CustomBlock> INSTANCES = new HashMap<>();
	private static final Map<Block, CustomBlock> PLACED = new HashMap<>();

	private final String id;

	private CustomBlock(String id) {
		this.id = id;
	}

	public static CustomBlock getInstance(String id) {
		return INSTANCES.computeIfAbsent(id, CustomBlock::new);
	}

	/** The custom block placed here, or null. */
	public static CustomBlock byAlreadyPlaced(Block block) {
		return block.getType() == Material.NOTE_BLOCK ? PLACED.get(block) : null;
	}

	public String getId() {
		return id;
	}

	public void place(Location location) {
		Block block = location.getBlock();
		block.setType(Material.NOTE_BLOCK);
		PLACED.put(block, this);
	}
}
