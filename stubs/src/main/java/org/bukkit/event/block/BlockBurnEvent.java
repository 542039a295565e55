// Stand-in (stubs/) for the event of the same name.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockBurnEvent extends BlockEvent implements Cancellable {
	public BlockBurnEvent(Block block) {
		super(block);
	}
}
