// Stand-in (stubs/) for a configuration of top-level keys, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/**
 * Paths are flat keys here: a dotted path such as "a.b" is a single key rather than a value inside
 * section a as in Bukkit, and getKeys ignores deep.
 */
public abstract class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<>();
	protected final Map<String, Object> defaults = new LinkedHashMap<>();
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public Object get(String path, Object def) {
		return values.containsKey(path) ? values.get(path) : def;
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public boolean isSet(String path) {
		return values.containsKey(path);
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path, double def) {
		return get(path, def) instanceof Number number ? number.doubleValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path, def) instanceof Boolean bool ? bool : def;
	}

	/** A stack read from a file comes back from the plain values that save wrote. */
	@SuppressWarnings("unchecked")
	public ItemStack getItemStack(String path) {
		Object value = get(path);
		return value instanceof Map ? ItemStack.deserialize((Map<String, Object>) value) : (ItemStack) value;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public YamlConfigurationOptions options() {
		return options;
	}

	public abstract void save(File file) throws IOException;
}
