/*
 * A block matcher whose matches always returns false, so no block satisfies it.
 */
package me.torvira.buildablemobs.structure.block;

import org.bukkit.block.Block;

public class OraxenFrameManager extends BuildableMobsBlockData {

	@Override
	public boolean matches(Block block, boolean axis) {
		return false;
	}
}
