// Stand-in (stubs/) for a player placing a block, fired after the block is set.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private final Player player;

	public BlockPlaceEvent(Block placed, Player player) {
		super(placed);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
