/*
 * Syncs the static settings fields with the plugin config by reflection when constructed. If the
 * stored configVersion differs from the constant (a missing key reads as 0), the current field
 * values are added as defaults and saved. Each eligible field is then overwritten from the config.
 */
package me.torvira.buildablemobs;

import java.lang.reflect.Field;

import org.bukkit.configuration.file.FileConfiguration;

public class BuildableMobsSettings {
	private static final double configVersion = 1.0;
	
	//Settings
	public static int debugLevel = 2;
	
	private static FileConfiguration config;
	@SuppressWarnings("unused")
	private static BuildableMobs main;
	
	public BuildableMobsSettings(BuildableMobs main) {
		BuildableMobsSettings.main = main;
		try {
			config = main.getConfig();
			Field[] fields = getClass().getDeclaredFields();
			if(config.getDouble("configVersion", 0) != configVersion) {
				for (Field field : fields) {
					// The name filter leaves debugLevel as the only field written to or read from
					// the config.
					if(!field.getName().equals("fallbackWorld") && !field.getName().startsWith("config") && !field.getName().equals("main")) config.addDefault(field.getName(), field.get(getClass()));
				}
				config.set("configVersion", configVersion);
				config.options().copyDefaults(true);
				main.saveConfig();
			}
			
			for (Field field : fields) {
				// The field's current value is the fallback when the key is absent. A config value
				// of the wrong type throws IllegalArgumentException, which is only printed.
				if(!field.getName().equals("fallbackWorld") && !field.getName().startsWith("config") && !field.getName().equals("main")) field.set(getClass(), config.get(field.getName(), field.get(getClass())));
			}
			main.saveConfig();
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public static FileConfiguration getConfig() {
		return config;
	}
}
