// Stand-in (stubs/) for an item's name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new HashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// ignoreLevelRestriction is ignored: any level is stored, with no check against the
		// enchantment's maximum as in Bukkit.
		return !Objects.equals(enchants.put(enchantment, level), level);
	}

	public boolean removeEnchant(Enchantment enchantment) {
		return enchants.remove(enchantment) != null;
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants = new HashMap<>(enchants);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore) && enchants.equals(meta.enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants);
	}
}
