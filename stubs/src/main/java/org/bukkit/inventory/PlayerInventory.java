// Stand-in (stubs/) for a player's inventory; the hand holds slot 0.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
	public PlayerInventory(Player player) {
		super(player, 36, "Player");
	}

	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(0, item);
	}
}
