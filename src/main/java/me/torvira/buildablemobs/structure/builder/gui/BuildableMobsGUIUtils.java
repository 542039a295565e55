package me.torvira.buildablemobs.structure.builder.gui;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds and edits the items of the creation menus. A null name or lore leaves that part as it is;
 * tweak 1 makes the item glow, -1 takes the glow off and 0 leaves it.
 */
public class BuildableMobsGUIUtils {
	public static final ItemStack BLACK_GLASS = createItem(Material.BLACK_STAINED_GLASS_PANE, " ");

	public static ItemStack createItem(Material material, String name) {
		return createItem(material, name, null);
	}

	public static ItemStack createItem(Material material, String name, String[] lore) {
		ItemStack item = new ItemStack(material);
		updateItem(item, name, lore, 0);
		return item;
	}

	public static void updateItem(ItemStack item, String name, String[] lore, int tweak) {
		updateItem(item, name, lore == null ? null : Arrays.asList(lore), tweak);
	}

	public static void updateItem(ItemStack item, String name, List<String> lore, int tweak) {
		// getItemMeta returns a copy, so the changes count only after setItemMeta below.
		ItemMeta meta = item.getItemMeta();
		if (name != null) meta.setDisplayName(name);
		if (lore != null) meta.setLore(lore);
		// The level limit is ignored. The enchantment only serves as the glow.
		if (tweak == 1) meta.addEnchant(Enchantment.DURABILITY, 1, true);
		if (tweak == -1) meta.removeEnchant(Enchantment.DURABILITY);
		item.setItemMeta(meta);
	}

	public static void updateItem(Inventory inventory, int slot, String name, String[] lore, int tweak) {
		// The slot must hold an item: an empty slot gives null, and updateItem then throws.
		updateItem(inventory.getItem(slot), name, lore, tweak);
	}
}
