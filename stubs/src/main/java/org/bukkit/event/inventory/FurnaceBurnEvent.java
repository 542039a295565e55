// Stand-in (stubs/) for a furnace burning fuel.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.BlockEvent;

public class FurnaceBurnEvent extends BlockEvent implements Cancellable {
	public FurnaceBurnEvent(Block furnace) {
		super(furnace);
	}
}
