// Stand-in (stubs/) for the event of the same name.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockRedstoneEvent extends BlockEvent implements Cancellable {
	public BlockRedstoneEvent(Block block) {
		super(block);
	}
}
