// Stand-in (stubs/) for an enchantment.
package org.bukkit.enchantments;

public class Enchantment {
	/**
	 * The stub defines only this enchantment.
	 */
	public static final Enchantment DURABILITY = new Enchantment("unbreaking");

	private final String key;

	private Enchantment(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}
}
