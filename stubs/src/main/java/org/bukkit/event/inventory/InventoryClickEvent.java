// Stand-in (stubs/) for a player clicking a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Cancelling changes nothing here, since the stub moves no items whether or not a handler cancels.
 */
public class InventoryClickEvent extends Event implements Cancellable {
	private final Player whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private final boolean rightClick;
	private final boolean shiftClick;

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot, boolean rightClick, boolean shiftClick) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.rightClick = rightClick;
		this.shiftClick = shiftClick;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public int getSlot() {
		return slot;
	}

	public boolean isRightClick() {
		return rightClick;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}
}
