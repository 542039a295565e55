// Stand-in (stubs/) for liquid flowing, or a dragon egg teleporting, from one block to another.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
	private final Block to;

	public BlockFromToEvent(Block block, Block to) {
		super(block);
		this.to = to;
	}

	public Block getToBlock() {
		return to;
	}
}
