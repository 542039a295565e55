// Stand-in (stubs/) for a block's material and properties.
package org.bukkit.block.data;

import java.util.TreeMap;
import java.util.stream.Collectors;

import org.bukkit.Material;

public class BlockData {
	private final Material material;
	private final TreeMap<String, String> properties = new TreeMap<>();

	/** The material's default properties, changed by those given as "key=value,key=value". */
	public BlockData(Material material, String properties) {
		this.material = material;
		for (String property : (material.getDefaultProperties() + "," + properties).split(",")) {
			if (property.contains("=")) {
				this.properties.put(property.split("=")[0], property.split("=")[1]);
			}
		}
	}

	public Material getMaterial() {
		return material;
	}

	/** "minecraft:name", with the properties in brackets when it has any. */
	public String getAsString() {
		String name = "minecraft:" + material.name().toLowerCase();
		return properties.isEmpty() ? name : name + properties.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]"));
	}
}
