// Stand-in (stubs/) for the event of the same name.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerBucketEvent {
	public PlayerBucketFillEvent(Player player, Block blockClicked, BlockFace blockFace) {
		super(player, blockClicked, blockFace);
	}
}
