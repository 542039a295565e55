// Stand-in (stubs/) for a plug-in, in the shape that bStats calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
	String getName();

	PluginDescriptionFile getDescription();

	Logger getLogger();

	File getDataFolder();

	boolean isEnabled();
}
