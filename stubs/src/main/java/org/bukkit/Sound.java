// Stand-in (stubs/) for sound types.
package org.bukkit;

public enum Sound {
	ENTITY_WITHER_SPAWN
}
