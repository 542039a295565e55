// Stand-in (stubs/) for an inventory: setItem keeps a copy of the stack, getItem hands out the kept
// stack itself.
package org.bukkit.inventory;

public class Inventory {
	private final InventoryHolder holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) {
			setItem(i, i < contents.length ? contents[i] : null);
		}
	}

	public void clear(int slot) {
		items[slot] = null;
	}

	/** Puts each stack in the first empty slot. */
	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			for (int i = 0; i < items.length; i++) {
				// No merging into similar stacks, and no leftovers returned when full, unlike
				// Bukkit.
				if (items[i] == null) {
					setItem(i, item);
					break;
				}
			}
		}
	}

	/** Removes every stack equal to this one. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}
}
