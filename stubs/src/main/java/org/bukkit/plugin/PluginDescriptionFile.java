// Stand-in (stubs/) for what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		// No key is checked: a missing version becomes the text "null", where Bukkit throws.
		Map<String, Object> yaml = new Yaml().load(stream);
		name = (String) yaml.get("name");
		version = String.valueOf(yaml.get("version"));
		main = (String) yaml.get("main");
		commands = (Map<String, Object>) yaml.getOrDefault("commands", Map.of());
	}

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
		this.commands = Map.of();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Object> getCommands() {
		return commands;
	}
}
