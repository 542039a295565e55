/*
 * Starts the plugin. onEnable stores the instance and loads settings, then builds the structure
 * manager, command manager, structure-creation manager and structure listener, and registers
 * bStats metrics. Other classes reach these shared objects through the static getters, which
 * return null until onEnable has run.
 */
package me.torvira.buildablemobs;

import me.torvira.buildablemobs.commands.BuildableMobsCommandManager;
import me.torvira.buildablemobs.structure.BuildableMobsManager;
import me.torvira.buildablemobs.structure.StructureListener;
import me.torvira.buildablemobs.structure.block.BuildableMobsBlockData;
import me.torvira.buildablemobs.structure.builder.CreateStructureManager;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class BuildableMobs extends JavaPlugin {
	private static BuildableMobsManager manager;
	private static BuildableMobsCommandManager commandManager;
	private static CreateStructureManager createStructureManager;
	private static BuildableMobs instance;
	
	@Override
	public void onEnable() {
		instance = this;
		new BuildableMobsSettings(this);
		// This runs before the manager is constructed, and that constructor loads every structure
		// file, which parses block data strings.
		BuildableMobsBlockData.setupPlugins();
		
		manager = new BuildableMobsManager(this);
		
		commandManager = new BuildableMobsCommandManager(this);
		createStructureManager = new CreateStructureManager(this);
		new StructureListener(this);
		
		int pluginId = 16974;
		new Metrics(this, pluginId);
	}
	@Override
	public void onDisable() {
	}
	
	public static BuildableMobsManager getManager() {
		return manager;
	}
	
	public static BuildableMobsCommandManager getCommandManager() {
		return commandManager;
	}
	
	public static BuildableMobs getInstance() {
		return instance;
	}
	
	public void reload() {
		// Only the structure list is rebuilt from disk. Settings, commands and the creation
		// manager keep their existing objects.
		manager = new BuildableMobsManager(this);
	}
	
	public static CreateStructureManager getCreateStructureManager() {
		return createStructureManager;
	}
}
