// Stand-in (stubs/) for a configuration kept in a YAML file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				Map<Object, Object> map = new Yaml().load(reader);
				if (map != null) {
					map.forEach((key, value) -> config.values.put(String.valueOf(key), value));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** Writes the values (and the defaults, when they are copied), making missing folders. */
	@Override
	public void save(File file) throws IOException {
		Map<String, Object> data = new LinkedHashMap<>();
		if (options().copyDefaults()) {
			data.putAll(defaults);
		}
		data.putAll(values);
		// Stacks are written as plain maps with no "==" type entry, unlike Bukkit.
		data.replaceAll((key, value) -> value instanceof ItemStack item ? item.serialize() : value);
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options().header() == null ? "" : "# " + options().header().replace("\n", "\n# ") + "\n";
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), header + new Yaml(dumperOptions).dump(data), StandardCharsets.UTF_8);
	}
}
