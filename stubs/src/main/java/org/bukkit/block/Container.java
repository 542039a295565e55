// Stand-in (stubs/) for the state of a block that keeps an inventory.
package org.bukkit.block;

import org.bukkit.inventory.BlockInventoryHolder;

public interface Container extends BlockState, BlockInventoryHolder {
}
