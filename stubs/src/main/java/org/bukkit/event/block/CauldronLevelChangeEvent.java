// Stand-in (stubs/) for the event of the same name.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class CauldronLevelChangeEvent extends BlockEvent implements Cancellable {
	public CauldronLevelChangeEvent(Block block) {
		super(block);
	}
}
