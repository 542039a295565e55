// Stand-in (stubs/) for the state of a block.
package org.bukkit.block;

public interface BlockState {
	Block getBlock();
}
