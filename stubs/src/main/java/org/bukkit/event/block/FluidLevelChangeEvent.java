// Stand-in (stubs/) for the event of the same name.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class FluidLevelChangeEvent extends BlockEvent implements Cancellable {
	public FluidLevelChangeEvent(Block block) {
		super(block);
	}
}
