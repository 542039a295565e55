package me.torvira.buildablemobs.structure.builder;

import java.util.ArrayList;
import java.util.HashMap;

import me.torvira.buildablemobs.structure.block.BuildableMobsBlockData;
import me.torvira.buildablemobs.structure.builder.gui.BuildableMobsGUIUtils;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The box between two corners and the center block of a new structure, chosen with the selection
 * tool: left click sets the first corner, right click the second, sneaking right click the center.
 */
public class BlockSelection {
	/**
	 * Public so the manager can compare the held item with isSimilar. updateItem changes this lore
	 * and puts the new stack in the hand, so the two stay alike.
	 */
	public ItemStack item;
	private Block firstCorner;
	private Block secondCorner;
	private Block center;

	public BlockSelection(ItemStack item) {
		this.item = item;
	}

	public void setFirstCorner(Block block) {
		firstCorner = block;
	}

	public void setSecondCorner(Block block) {
		secondCorner = block;
	}

	public void setCenter(Block block) {
		center = block;
	}

	public Block getCenter() {
		return center;
	}

	/**
	 * Writes the selection into the tool's lore; with a holder, the updated tool is put in their
	 * hand.
	 */
	public void updateItem(Player holder) {
		// A null name keeps the tool's name, and tweak 0 leaves its glow as it is.
		BuildableMobsGUIUtils.updateItem(item, null, new String[] {"\u00a77Left click: first corner \u00a7n" + describe(firstCorner),
				"\u00a77Right click: second corner \u00a7n" + describe(secondCorner), "\u00a77Sneak + right click: center \u00a7n" + describe(center)}, 0);
		if (holder != null) {
			holder.getInventory().setItemInMainHand(item);
		}
	}

	private static String describe(Block block) {
		return block == null ? "not set" : block.getX() + ", " + block.getY() + ", " + block.getZ();
	}

	/**
	 * Both corners and the center are set, in one world, with the center inside the box.
	 */
	public boolean isValid() {
		// The null checks come first because every later check calls methods on the corners.
		// Example: corners (0,64,0) and (1,64,0) with center (5,64,0) fail on x.
		return firstCorner != null && secondCorner != null && center != null
				&& firstCorner.getWorld().equals(secondCorner.getWorld()) && firstCorner.getWorld().equals(center.getWorld())
				&& isBetween(center.getX(), firstCorner.getX(), secondCorner.getX())
				&& isBetween(center.getY(), firstCorner.getY(), secondCorner.getY())
				&& isBetween(center.getZ(), firstCorner.getZ(), secondCorner.getZ());
	}

	private static boolean isBetween(int value, int first, int second) {
		// Inclusive at both ends, and the corners may come in either order: isBetween(3, 5, 1) is
		// true.
		return Math.min(first, second) <= value && value <= Math.max(first, second);
	}

	/**
	 * Every block of the box that is not air, keyed by its block data string, each key listing the
	 * block's offsets from the center as "x,y,z". Containers store their contents as
	 * inventoryName_0, inventoryName_1 and so on.
	 */
	public HashMap<String, ArrayList<String>> getBlocks(boolean keepBlockData, String inventoryName) {
		// One map serves the whole box and goes to every toString call, so container numbering
		// carries from block to block.
		HashMap<String, Object> inventoryMap = new HashMap<>();
		inventoryMap.put("name", inventoryName);
		inventoryMap.put("counter", 0);
		HashMap<String, ArrayList<String>> blocks = new HashMap<>();
		for (int x = Math.min(firstCorner.getX(), secondCorner.getX()); x <= Math.max(firstCorner.getX(), secondCorner.getX()); x++) {
			for (int y = Math.min(firstCorner.getY(), secondCorner.getY()); y <= Math.max(firstCorner.getY(), secondCorner.getY()); y++) {
				for (int z = Math.min(firstCorner.getZ(), secondCorner.getZ()); z <= Math.max(firstCorner.getZ(), secondCorner.getZ()); z++) {
					// Blocks are read from the center's world, and corners may be null here, so
					// call this only after isValid.
					Block block = center.getWorld().getBlockAt(x, y, z);
					if (block.getType().isAir()) continue;
					// Offsets are taken from the center: a block at (1,64,0) with center (0,64,0)
					// is stored as "1,0,0".
					blocks.computeIfAbsent(BuildableMobsBlockData.toString(block, inventoryMap, keepBlockData), k -> new ArrayList<>())
							.add((x - center.getX()) + "," + (y - center.getY()) + "," + (z - center.getZ()));
				}
			}
		}
		return blocks;
	}
}
