// Stand-in (stubs/) for a piston moving blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public abstract class BlockPistonEvent extends BlockEvent implements Cancellable {
	private final List<Block> blocks;

	protected BlockPistonEvent(Block piston, List<Block> blocks) {
		super(piston);
		this.blocks = blocks;
	}

	public List<Block> getBlocks() {
		return blocks;
	}
}
