// Stand-in (stubs/) for sound types.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_LAND, ENTITY_GENERIC_EXPLODE, ENTITY_WITHER_SPAWN
}
